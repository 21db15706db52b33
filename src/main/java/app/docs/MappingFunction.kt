package app.docs

import app.clients.ClientMappings
import app.config4.ImportantMessage
import app.content.Topic
import app.home.ClientClassInfo
import app.home.QuizMode
import app.result.Result
import app.scheduling.DocumentRefFactory
import app.shop.ShopUtils
import app.text.TextResource
import com.zalvovik.testapp.ui.MainActivity
import android.content.Context

// One function object per small mapping; kind selects which mapping runs.
class MappingFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                // Copies each entry keeping the key and replacing the Topic with its title;
                // insertion order is kept by LinkedHashMap.
                var map = obj as Map<*, *>
                var length = nc.A_2.Q(map.size)
                val map2 = LinkedHashMap<Any?, Any?>(length)
                for (entry in map.entries) {
                    map2[entry.key] = (entry.value as Topic).title
                }
                return map2
            }
            1 -> return obj
            // Random value of at least 65536
            2 -> return Cc.f_2.b.c(2147418112) + 65536
            3 -> return obj == null
            // Safe cast: anything that is not Kc.y_2 gives null instead of throwing.
            4 -> return obj as? Kc.y_2
            5 -> return 500L
            6 -> return obj
            7 -> {
                var it = obj as Map<*, *>
                return it.keys
            }
            8 -> {
                var it = obj as Map<*, *>
                return it.keys
            }
            9 -> {
                // A null mode yields null; each known ordinal maps to its own text resource and
                // any other ordinal throws.
                when (((obj as QuizMode?) ?: return null).ordinal) {
                    0 -> return TextResource(2132017678)
                    1 -> return TextResource(2132017675)
                    2 -> return TextResource(2132017674)
                    3 -> return TextResource(2132017677)
                    4 -> return TextResource(2132017676)
                    else -> throw D2.N_2()
                }
            }
            10 -> {
                var it = obj as p0.o_2
                return p0.a_2.a(it, Z4.q_2(12))
            }
            11 -> return DocumentRefFactory.applyFlag(obj as p0.o_2, true)
            12 -> {
                var it = obj as ClientClassInfo?
                var clientId: String?
                if (it == null) {
                    clientId = null
                } else {
                    clientId = it.clientId
                }
                if (clientId != null) {
                    // Missing class info, client id or mapping all fall through to an empty map,
                    // never null.
                    var map3 = ClientMappings.byId[clientId] as Map<*, *>?
                    if (map3 != null) {
                        return map3
                    }
                }
                return emptyMap<Any?, Any?>()
            }
            13 -> return androidx.compose.foundation.layout.d_2.e(obj as p0.o_2, 238)
            14 -> return androidx.compose.foundation.layout.d_2.e(obj as p0.o_2, 128)
            15 -> {
                var it = obj as p0.o_2
                return androidx.compose.foundation.layout.d_2.b(it, 0.0f, 94, 1)
            }
            16 -> return androidx.compose.foundation.layout.d_2.e(obj as p0.o_2, 94)
            17 -> return Unit
            18 -> {
                val it = obj as Result
                when (it) {
                    is Result.Success -> {
                        // Takes the first value of the success data map; any non-success result
                        // gives null.
                        val t = nc.m_2.w0((it.data as Map<*, *>).values)
                        return t as ImportantMessage?
                    }
                    else -> {}
                }
                return null
            }
            19 -> {
                val scope = obj as A.x_2
                // Enter and exit use the same offset and spec, with the scope argument order
                // reversed between them.
                val enterOffset = v2.c_2.b(1, 1)
                val enterSpec = B.f_2.q(3, j1.h_2(enterOffset))
                val enter = A.X(
                    A.n0_2(null, A.l0(A.Q_2(A.w_2(A.d_2.d, scope), 3), enterSpec), null, null, null, 61)
                )
                val exitOffset = v2.c_2.b(1, 1)
                val exitSpec = B.f_2.q(3, j1.h_2(exitOffset))
                val exit = A.Y_2(
                    A.n0_2(null, A.l0(A.Q_2(A.w_2(scope, A.d_2.e), 4), exitSpec), null, null, null, 61)
                )
                return nc.A_2.p0(enter, exit)
            }
            20 -> {
                var contex = obj as Context
                // The shop key comes from a string resource, so it needs a Context that can
                // resolve resources.
                var key = contex.getString(2132017789)
                ShopUtils.open(contex, key)
                return Unit
            }
            21 -> return androidx.compose.foundation.layout.a_2.n(obj as p0.o_2, 12, 0.0f, 0.0f, 0.0f, 14)
            22 -> return Unit
            23 -> {
                var key = obj as ed.a_2
                // Registers each JSON element kind under its name so serializers can be looked up
                // by that label.
                key.a("JsonPrimitive", hd.o_2(I4.n(21)))
                key.a("JsonNull", hd.o_2(I4.n(22)))
                key.a("JsonLiteral", hd.o_2(I4.n(23)))
                key.a("JsonObject", hd.o_2(I4.n(24)))
                key.a("JsonArray", hd.o_2(I4.n(25)))
                return Unit
            }
            24 -> {
                var jsonKey = obj as Map.Entry<String, hd.l_2>
                var keyValue = jsonKey.key
                var key = jsonKey.value
                var map4 = StringBuilder()
                // The key is written through id.u_2 before the colon, while the value is appended
                // as its toString.
                id.u_2.a(keyValue, map4)
                return (map4).append(':').append(key).toString()
            }
            25 -> {
                return Unit
            }
            26 -> {
                return obj as Int
            }
            27 -> {
                var it = obj as Result
                // Both branches return zero, so the success check does not change the value.
                return if (it is Result.Success && !(it.data as X8.B_2).f.b) Ic.a_2(0L) else Ic.a_2(0L)
            }
            28 -> {
                var snap = obj as X8.h_2
                // Compares to true so a missing or non-boolean translated field counts as false.
                return snap.b(X8.k.a("translated")) == true
            }
            else -> {
                // Any kind not listed above, including values past 28, falls here and requires a
                // p0.o_2 argument.
                return androidx.compose.foundation.layout.d_2.d(obj as p0.o_2, 1.0f)
            }
        }
    }
}
