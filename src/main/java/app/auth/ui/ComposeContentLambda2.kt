package app.auth.ui

import H.q0_2
import Z.D0_2
import Z.W
import Z.Y_2
import Z.u1_2
import Z.y2_2
import app.config4.ContentKind
import app.dialog.DialogContentLambda
import app.ui3.FlagCallback
import app.scheduling.DocumentRefFactory
import app.serialization.ProviderState
import app.support.AppUtils
import com.zalvovik.testapp.ui.quiz.result.QuizResultParameters

internal class ComposeContentLambda2(@JvmField val kind: Int, @JvmField val payload: Any?, @JvmField val enabled: Boolean) : (Any?, Any?, Any?) -> Any? {

    /**
     * Always selects kind 1, so payload must be a ProviderState or null.
     */
    constructor(payload: ProviderState?, enabled: Boolean) : this(1, payload, enabled)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as H.t_2
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                // Skips work only when the low bits of changed equal 16 and the composer allows
                // skipping; any other value renders.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    composer.Q(5004770)
                    val action = payload as () -> Any?
                    val actionChanged = composer.f(action)
                    var remembered = composer.G()
                    // reuse the remembered change handler unless the action changed
                    if (actionChanged || remembered === c0.l_2.a) {
                        remembered = SemanticsLambda(0, action)
                        composer.a0(remembered)
                    }
                    val onChange = remembered as (Any?) -> Any?
                    composer.p(false)
                    androidx.compose.material3.a_2.a(enabled, onChange, null, false, null, composer, 0)
                }
                return Unit
            }
            1 -> {
                p1 as H.t_2
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val state = payload as ProviderState?
                    val text = state?.name ?: "Loading..."
                    y2_2.b(
                        text,
                        DocumentRefFactory.placeholder(p0.l_2.a, enabled),
                        0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131068
                    )
                }
                return Unit
            }
            2 -> {
                val handler = p1 as () -> Any?
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                // If the caller has not already classified the handler, bit 4 marks it changed and
                // bit 2 unchanged, so skipping below sees a fresh value.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.h(handler)) 4 else 2) else changed
                // Uses mask 0x13 rather than 0x11 because the handler parameter adds its own bits.
                if ((dirty and 0x13) == 18 && composer.x()) {
                    composer.K()
                } else {
                    val callback = payload as FlagCallback
                    w5.e_2.a(48, composer, k0.b.b(-948317881, DialogContentLambda(enabled, handler, callback), composer), false)
                }
                return Unit
            }
            else -> {
                p1 as q0_2
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = p0.l_2.a
                    // Disabled shows the icon, spacing and summary text; enabled shows only a
                    // 24-unit progress indicator with a 2-unit stroke.
                    if (!enabled) {
                        composer.Q(-74098888)
                        D0_2.b(android.support.v4.media.session.b.L(), "", null, 0L, composer, 48, 12)
                        H.c_2.b(composer, androidx.compose.foundation.layout.d_2.o(modifier, 8f))
                        val params = payload as QuizResultParameters
                        // Case studies show a fixed string; every other kind shows a formatted
                        // count of items, e.g. 5 items gives the text built with 5.
                        when (params.contentKind) {
                            ContentKind.CaseStudies -> {
                                composer.Q(828903815)
                                val casesText = AppUtils.getString(2132017236, composer)
                                y2_2.b(casesText, null, 0L, 0L, null, 0L, null, i1.g_2(3), 0L, 0,
                                    false, 0, 0, null, null, composer, 0, 0, 130558)
                                composer.p(false)
                            }
                            else -> {
                                composer.Q(828907608)
                                val count = params.items.size
                                val terms = AppUtils.getFormattedString(2132017233, arrayOf<Any?>(count), composer)
                                y2_2.b(terms, null, 0L, 0L, null, 0L, null, i1.g_2(3), 0L, 0,
                                    false, 0, 0, null, null, composer, 0, 0, 130558)
                                composer.p(false)
                            }
                        }
                        // Closes the outer disabled group; each inner branch closes its own group
                        // first, so nesting must stay balanced.
                        composer.p(false)
                    } else {
                        composer.Q(-73487072)
                        val colors = composer.k(Y_2.a) as W
                        val borderColor = colors.b
                        val size = androidx.compose.foundation.layout.d_2.k(modifier, 24f)
                        u1_2.b(size, borderColor, 2f, 0L, 0, composer, 390, 24)
                        composer.p(false)
                    }
                }
                return Unit
            }
        }
    }
}
