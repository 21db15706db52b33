/*
 * Draws one of three composable bodies from a single mutable state, chosen by arity. With 2 it
 * draws a feedback banner for the current tap result, and with 3 it draws one indicator image per
 * recorded tap. Any other value draws either a progress spinner or a text label. Each branch casts
 * the state value and the composer argument to the type it expects, so a state holding another
 * type fails the cast. The first argument is never read.
 */
package app.auth.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.MutableState
import app.misato.TapOutcome
import app.ui.content.ScreenContent
import app.theme.ThemeColors
import app.support.PainterUtils
import app.result.Result
import com.zalvovik.testapp.ui.hazardperceptiontests.misato.TapResult
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.StrokeCap
import app.compose.compose
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Shapes
import androidx.compose.ui.res.stringResource
import app.result.dataOrNull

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
            2 -> {
                val composer = p2 as Composer
                // A null tap result draws nothing; the third argument is not read in this branch.
                val tapResult = state.value as TapResult?
                if (tapResult != null) {
                    val outcome = tapResult.outcome.value as TapOutcome?
                    val shape = composer.compose { MaterialTheme.shapes }.small
                    val shadowElevation = 2f
                    val correct = TapOutcome.WithinRangeCorrect
                    // Only WithinRangeCorrect gets the correct colors; any other outcome, null
                    // included, uses the incorrect pair.
                    val containerColor = if (outcome == correct) ThemeColors.tapFeedback.correctBackground else ThemeColors.tapFeedback.incorrectBackground
                    val contentColor = if (outcome == correct) ThemeColors.tapFeedback.correctContent else ThemeColors.tapFeedback.incorrectContent
                    composer.compose {
                        // The banner body comes from ScreenContent with mode 4, given the outcome
                        // and the result, wrapped as a composable lambda under a fixed key.
                        Surface(
                            Modifier.padding(vertical = 4f.dp), shape = shape, color = containerColor,
                            contentColor = contentColor, shadowElevation = shadowElevation.dp,
                            content = composableLambda(composer, -1572958289, true, ScreenContent(4, outcome, tapResult)) as @Composable () -> Unit
                        )
                    }
                }
            }
            3 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skips when the flags masked with 0x11 equal 16 and the composer can skip:
                // changed 16 skips, while 0 or 17 draws.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // One indicator per recorded tap.
                    for (tapTime in state.value as List<Long>) {
                        // The time values are not used; only the list length sets how many
                        // indicators appear, and an empty list draws none.
                        android.support.v4.media.session.b.PainterImage(
                            PainterUtils.painterResource(2131231040, 6, composer), "tap indicator", null,
                            null, null, 0.0f, composer, 48, 124,
                        )
                    }
                }
            }
            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (state.value as Boolean) {
                    // The two branches use distinct replace group keys, so switching between
                    // spinner and label replaces the slot contents instead of reusing the other
                    // branch's slots.
                    composer.startReplaceGroup(-81250992)
                    composer.compose { CircularProgressIndicator(color = MaterialTheme.colorScheme.onPrimary) }
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-81248582)
                    composer.compose { Text(stringResource(2132017245)) }
                    composer.endReplaceGroup()
                }
            }
        }
        // Always returns Unit; the return value exists only to satisfy Function3.
        return Unit
    }
}
