// Library internals (a Kochava event builder, kotlinx.serialization descriptor builders, two SDK helpers) and uncalled app actions over classes the tree lacks, merged into MultiTaskAction by the decompiler; called by nothing; kept out of the build.
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.analytics

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.result.dataOrNull
import R4.d0_2
import android.content.Context
import com.zalvovik.testapp.ui.quiz.customization.QuizCustomizationPreferences
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthProvider
import com.zaldenix.knowfastapp.androidframework.ui.auth.loginui.GenericAuthFirebaseLoginActivity
import app.course2.L_2
import gd.U
import quiz.ui.M_2
import quiz.ui.QuizCustomizationFilter
import quiz.ui.W
import app.ui.store.S_2
import app.config4.B_2
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.StateFlow
import app.logging.Logger
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import androidx.compose.ui.platform.UriHandler

/**
 * The kinds of [MultiTaskAction] that nothing creates, as they were.
 */
class MultiTaskActionLibraryParts(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val input: Any?
) : () -> Any {
    /**
     * Each branch casts owner and input to the types its kind expects, so a mismatched pair throws
     * ClassCastException; a kind with no branch returns Unit without touching either.
     */
    override fun invoke(): Any {
        when (kind) {
            1 -> {
                // Kind 1: owner is the event name and input a list of name/value pairs; each value
                // is passed on by its runtime type, and a null value or one of any other type
                // matches no branch and is dropped without error.
                val eventName = owner as String
                val params = input as ArrayList<*>
                val event = ib.a_2.a(eventName)
                params.forEach {
                    val (name, value) = it as Pair<String, Any?>
                    when (value) {
                        is Boolean -> synchronized(event) {
                            // Only a Boolean goes through c0 with the limit 256, and it is stored
                            // only when c0 returns a non-null name; that check and the write both
                            // run while holding the event's monitor.
                            val validName = f8.g_2.c0(name, 256, ib.a_2.d, "setCustomBoolValue", "name")
                            if (validName != null) {
                                event.b.u(validName, value)
                            }
                        }
                        is String -> event.g(name, value)
                        is Long -> event.f(name, value)
                        is Int -> event.f(name, value)
                        is Double -> event.f(name, value)
                    }
                }

                // Runs once, after every pair has been applied, so c() sees all of the parameters.
                event.c()
                return Unit
            }

            7 -> {
                // Kind 7: the sealed descriptor is named by owner, has no type parameters, and
                // gets its elements from the builder that wraps the serializer passed as input.
                val serialKind = kotlinx.serialization.descriptors.PolymorphicKind.SEALED
                val typeParameters = arrayOf<kotlinx.serialization.descriptors.SerialDescriptor>()
                val serializer = input as cd.d_2
                val elements = cd.c_2(serializer, 0)
                return kotlinx.serialization.descriptors.buildSerialDescriptor(owner as String, serialKind, *typeParameters, builder = elements as kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder.() -> Unit)
            }

            9 -> {
                // Kind 9: the application context, not the owner's own context, is passed on with
                // the string from input, and that call's result is returned.
                owner as da.m_2
                return G0.c_2.H(owner.a.applicationContext, input as String)
            }

            // Kind 11: the descriptor gets one element per enum constant, in declaration order and
            // under its name, and its size is values.size; for a three-constant enum it is built
            // with 3 and then gets three k calls, each with false.
            11 -> {
                val serializer = owner as gd.w_2
                val values = serializer.b as Array<Enum<*>>
                val descriptor: U = gd.v_2(input as String, values.size)
                for (value in values) {
                    descriptor.k(value.name, false)
                }
                return descriptor
            }

            12 -> {
                // Maps each alternative name to its element index, in the order the names are
                // first met; for example, @JsonNames("a","b") on element 0 and @JsonNames("c") on
                // element 2 give {a=0, b=0, c=2}.
                val names = LinkedHashMap<String, Int>()
                val json = input as Json
                val descriptor = owner as kotlinx.serialization.descriptors.SerialDescriptor
                // Runs before the scan; its return value is not used.
                id.j_2.n(descriptor, json)
                // Only elements with exactly one JsonNames annotation count; zero or several are
                // skipped.
                for (i in 0 until descriptor.elementsCount) {
                    val namesAnnotation = descriptor.getElementAnnotations(i).filterIsInstance<JsonNames>().let {
                        if (it.size == 1) it[0] else null
                    }
                    if (namesAnnotation != null) {
                        for (name in namesAnnotation.names) {
                            val elementKind = if (descriptor.kind == kotlinx.serialization.descriptors.SerialKind.ENUM) "enum value" else "property"
                            // A name repeated, across elements or inside one annotation, throws
                            // kotlinx.serialization.SerializationException. The message says "enum value" when the descriptor kind is
                            // SerialKind.ENUM.
                            if (names.containsKey(name)) {
                                throw kotlinx.serialization.SerializationException(
                                    "The suggested name '$name' for $elementKind ${descriptor.getElementName(i)} is already one of the names for $elementKind ${
                                        descriptor.getElementName(names.getValue(name))
                                    } in $descriptor"
                                )
                            }
                            names[name] = i
                        }
                    }
                }

                // When no element has a single JsonNames annotation, a shared empty map is
                // returned in place of the empty LinkedHashMap.
                return if (names.isEmpty()) emptyMap<String, Int>() else names
            }

            17 -> {
                // Kind 17: input is a flat list of alternating keys and values; windowed(2, 2)
                // drops an odd last item, and associate keeps the last value for a repeated key,
                // so [a, 1, b, 2, a, 3, c] gives {a=3, b=2}.
                val pairs = (input as ArrayList<*>).windowed(2, 2) as List<List<Any?>>
                (owner as na.d_2).d = pairs.associate { it[0] to it[1] }
                return Unit
            }

            3 -> {
                // Kind 3: the provider goes to u_2.K first, then a log call with no arguments,
                // then a one-item list to c.b.y, and only then viewModel.a().
                val provider = (input as V4.c_2).a
                val viewModel = owner as V4.e_2
                E9.u_2.K(provider)
                Logger.debug(*arrayOf<Any>())
                viewModel.c.b.y(listOf(provider))
                viewModel.a()
                return Unit
            }

            // Kind 6: the flag in input is set to true even when owner.d is null; t0 and q0(1,
            // true) run, in that order, only when it is not.
            6 -> {
                (input as MutableState<Boolean>).value = true
                (owner as i5.l_2).d?.run {
                    t0()
                    q0(1, true)
                }

                return Unit
            }

            10 -> {
                // Kind 10: owner.i is called with g.c only when that collection is non-empty.
                owner as g5.f_2
                (input as sa.j_2).g.c.takeIf { it.isNotEmpty() }?.let { owner.i.invoke(it) }
                return Unit
            }

            // Kind 15: runs only while the state in input is false; b(false) is called before the
            // launch, and the Job is kept in D.
            15 -> {
                if (!((input as MutableState<*>).value as Boolean))
                    with(owner as W) {
                        b(false)
                        D = d.launch(block = M_2(this, null))
                    }

                return Unit
            }

            20 -> {
                // Kind 20: settings come from the config only when owner holds a Result with data;
                // otherwise the no-argument o5.l_2() is returned.
                val config = ((owner as MutableState<*>).value as app.result.Result<*>).dataOrNull() as B_2?
                val settings: o5.l_2
                if (config != null) {
                    val featureId = (input as m5.i_2).J0().a
                    // Both keys are read for the feature's id; audio_enable defaults to false and
                    // quiz_method to an empty string.
                    val audioEnabled = c4.t_2.X(config, featureId, "audio_enable", false) as Boolean
                    val quizMethod = c4.t_2.X(config, featureId, "quiz_method", "") as String
                    settings = o5.l_2(quizMethod, audioEnabled)
                } else {
                    settings = o5.l_2()
                }
                return settings
            }

            21 -> {
                // Kind 21: the method is kept only when the feature's w.f contains it; a new
                // o5.m_2 is returned in both cases.
                val quizMethod = ((owner as State<*>).value as o5.l_2).b
                val supportedMethod = if ((input as m5.i_2).J0().w.f.contains(quizMethod)) quizMethod else null
                if (supportedMethod != null) {
                    H4.c_2.a
                }
                return o5.m_2()
            }

            22 -> {
                // Kind 22: screen.J runs first; the text is input's b, or an empty string when
                // input or b is null, and it goes to the tracker as an AnalyticsTask of kind 1.
                val screen = owner as com.zalvovik.testapp.ui.quiz.quiz.b
                screen.J.invoke()
                val text = (input as sa.z_2?)?.b ?: ""
                val tracker = screen.w
                tracker.execute(AnalyticsTask(tracker, text, 1))
                return Unit
            }

            24 -> {
                // Kind 24: the callback in input runs only when owner's b_2.t() returns false.
                if (!(owner as p5.q_2).b_2.t()) {
                    (input as () -> Unit).invoke()
                }
                return Unit
            }

            25 -> {
                val checkout = owner as S_2
                val product = input as d0_2
                val activity = Bc.a_2.q(checkout.b)
                // The product goes to checkout.a.K only when an activity is found; otherwise only
                // Logger.i is called.
                if (activity != null) {
                    checkout.a.K(product, Hc.u_2(activity, 17))
                }
                else {
                    Logger.info(*arrayOf<Any>())
                }
                return Unit
            }

            // Kind 26: starts F_2 with the list state in owner's scope and returns without waiting
            // for it.
            26 -> {
                (owner as kotlinx.coroutines.CoroutineScope).launch(block = app.ui.store.F_2(input as LazyListState, null))
                return Unit
            }

            27 -> {
                (owner as MutableState<Boolean>).value = true
                // Kind 27: runs after the owner flag has been set to true.
                W6.g_2.d(input as MutableState<*>, true)
                return Unit
            }

            else -> return Unit
        }
    }
}
