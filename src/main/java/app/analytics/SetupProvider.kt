/*
 * Acts as a table of zero-argument factories: each kind yields one fixed result, such as a new
 * Compose MutableState holding a default, a value read from another class, a serializer, or Unit
 * after a side effect. States are built anew on every call, so two callers never share one. Kinds
 * above 28 and negative kinds reach the else branch, which builds a new configuration from fields
 * of Json.Default.
 */
package app.analytics

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import com.zalvovik.testapp.data.AndroidUpdateInfo
import com.zalvovik.testapp.data.GooglePlayProductInfo
import com.zalvovik.testapp.data.SaleRemoteSetup
import com.zalvovik.testapp.data.ShopRemoteSetup
import com.zalvovik.testapp.ui.hazardperceptiontests.misato.MisaToScreenParameters
import com.zalvovik.testapp.ui.quiz.quiz.QuizParameters
import com.zalvovik.testapp.ui.quiz.result.QuizResultParameters
import hd.C_2
import quiz.ui.QuizCustomizationFilter
import util.collections.A_2
import app.config4.ContentKind
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer
import kotlinx.serialization.json.Json

/**
 * Supplies an initial value or performs a simple action, selected by [kind].
 */
class SetupProvider(@JvmField val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
        0 -> {
            // Kind 0 makes its call with the fixed event name salescreen_cancel_checkout and
            // returns Unit, whereas kind 4 returns Unit at once.
            ib.a_2.a("salescreen_cancel_checkout").c()
            return Unit
        }

        1 -> {
            return D4.r_2()
        }

        2 -> {
            return D4.s_2()
        }

        3 -> {
            val list = ArrayList<Any>()
            // Each value of type x5.c_2 is added to the result
            for (entry in H4.c_2.b_2.entries) {
                // A value of any other type is skipped.
                val value = entry.value
                if (value is x5.c_2) list.add(value)
            }
            // When no entry holds an x5.c_2, an empty list is still passed to A_2.l0.
            return A_2.l0(list)
        }

        4 -> {
            return Unit
        }

        5 -> {
            // Kinds 5, 14, 15, 19 and 20 each build their own state starting at false. With
            // structural equality, writing false to a state that is already false notifies no
            // reader.
            return mutableStateOf(false, structuralEqualityPolicy())
        }

        6 -> {
            return ""
        }

        7 -> {
            // Kinds 7, 16 and 18 likewise start with null, and kind 17 starts with an empty list.
            return mutableStateOf(null, structuralEqualityPolicy())
        }

        8 -> {
            return AndroidUpdateInfo.a()
        }

        9 -> {
            return GooglePlayProductInfo.a()
        }

        10 -> {
            return GooglePlayProductInfo.Remote.b()
        }

        11 -> {
            return SaleRemoteSetup.a()
        }

        12 -> {
            return ShopRemoteSetup.a()
        }

        13 -> {
            return mutableStateOf(MisaToScreenParameters(null, ""), structuralEqualityPolicy())
        }

        14 -> {
            return mutableStateOf(false, structuralEqualityPolicy())
        }

        15 -> {
            return mutableStateOf(false, structuralEqualityPolicy())
        }

        16 -> {
            return mutableStateOf(null, structuralEqualityPolicy())
        }

        17 -> {
            return mutableStateOf(emptyList<Any>(), structuralEqualityPolicy())
        }

        18 -> {
            return mutableStateOf(null, structuralEqualityPolicy())
        }

        19 -> {
            return mutableStateOf(false, structuralEqualityPolicy())
        }

        20 -> {
            return mutableStateOf(false, structuralEqualityPolicy())
        }

        21 -> {
            return C_2.b
        }

        22 -> {
            return hd.v_2.b
        }

        23 -> {
            return hd.s_2.b
        }

        24 -> {
            return hd.z_2.b
        }

        25 -> {
            return hd.g_2.b
        }

        26 -> {
            return mutableStateOf(
                QuizParameters("", ContentKind.Quiz, "", app.progress2.CollectionType.Quiz, "", null, 80.0, "", null, emptyList(), emptyList()),
                structuralEqualityPolicy()
            )
        }

        27 -> {
            return mutableStateOf(
                QuizResultParameters("", "", ContentKind.Quiz, "", app.progress2.CollectionType.Quiz, 80.0, null, 0, 0),
                structuralEqualityPolicy()
            )
        }

        28 -> {
            // A list of QuizCustomizationFilter constants.
            return ListSerializer(serializer<QuizCustomizationFilter>())
        }

        else -> {
            val from = Json.Default
            val current = from.a
            val discriminatorMode = current.g
            val indent = current.c
            // The check runs before anything is built: only an indent of exactly four spaces
            // passes, and any other value throws IllegalArgumentException.
            if (indent != "    ") {
                throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
            }
            // The first and fourth arguments are set to true, and the rest are copied from the
            // current settings.
            val configuration = hd.i_2(true, current.b, indent, true, current.e, current.f, discriminatorMode)
            return hd.q_2(configuration, from.b)
        }
    }
    }
}
