package app.auth.ui

import Z.J1_2
import Z.K1_2
import Z.W
import Z.Y_2
import Z.m2_2
import Z.u1_2
import Z.y2_2
import androidx.compose.runtime.MutableState
import app.misato.TapOutcome
import app.misato.ui.MisaToLambda
import app.serialization.TestUser
import app.theme.ThemeColors
import app.ui.widget.UiHelpers
import app.util.Result
import com.zalvovik.testapp.ui.hazardperceptiontests.misato.TapResult

/**
 * Composable bodies reading [state]: user table rows, the tap feedback banner, tap indicators
 * and button contents. [arity] selects which body is drawn.
 */
class ComposeContentLambda(
    val state: MutableState<*>,
    val arity: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        when (arity) {
            0 -> {
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                // When neither changed bit is set and the composer can skip, the previous output
                // is reused and nothing is redrawn.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // A null or non-data result gives an empty name rather than failing.
                    val user = UiHelpers.dataOrNull(state.value as Result?) as TestUser?
                    val displayName = user?.displayName ?: ""
                    // The same row shape serves the email row; only the string differs.
                    y2_2.b(displayName, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            1 -> {
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val user = UiHelpers.dataOrNull(state.value as Result?) as TestUser?
                    val email = user?.email ?: ""
                    y2_2.b(email, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            2 -> {
                val composer = p2 as c0.p_2
                // No banner is emitted at all while no tap has been recorded.
                val tapResult = state.value as TapResult?
                if (tapResult != null) {
                    val outcome = tapResult.outcome.value as TapOutcome?
                    val shape = (composer.k(K1_2.a) as J1_2).b
                    val shadowElevation = 2f
                    // Only WithinRangeCorrect counts as correct; every other outcome, including
                    // null, takes the incorrect colours.
                    val correct = TapOutcome.WithinRangeCorrect
                    val containerColor = if (outcome == correct) ThemeColors.tapFeedback.correctBackground else ThemeColors.tapFeedback.incorrectBackground
                    val contentColor = if (outcome == correct) ThemeColors.tapFeedback.correctContent else ThemeColors.tapFeedback.incorrectContent
                    // Container and content colours are chosen together from the same comparison,
                    // so they always match one outcome.
                    m2_2.a(
                        androidx.compose.foundation.layout.a_2.l(p0.l_2.a, 0.0f, 4f, 1), shape, containerColor, contentColor, 0.0f, shadowElevation,
                        null, k0.b.b(-1572958289, MisaToLambda(4, outcome, tapResult), composer), composer, 12779526, 80,
                    )
                }
            }
            3 -> {
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // One indicator per recorded tap.
                    for (tapTime in state.value as List<Long>) {
                        android.support.v4.media.session.b.k(
                            UiHelpers.painterResource(2131231040, 6, composer), "tap indicator", null,
                            null, null, 0.0f, composer, 48, 124,
                        )
                    }
                }
            }
            4 -> {
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // The colour comes from state, so the value held there must be of that colour
                    // type or the cast fails.
                    y2_2.b(
                        v2.c_2.Q(2132017242, composer), null, (state.value as w0.v_2).a, 0L, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066,
                    )
                }
            }
            else -> {
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else if (state.value as Boolean) {
                    // Each branch opens its own group with a distinct key and closes it, so
                    // switching between spinner and label keeps slot positions consistent.
                    composer.Q(-81250992)
                    u1_2.b(null, (composer.k(Y_2.a) as W).b, 0.0f, 0L, 0, composer, 0, 29)
                    composer.p(false)
                } else {
                    composer.Q(-81248582)
                    y2_2.b(
                        v2.c_2.Q(2132017245, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 0, 0, 131070,
                    )
                    composer.p(false)
                }
            }
        }
        // Every body returns Unit regardless of which arity was drawn.
        return Unit
    }
}
