/*
 * Composes a hint line under a quiz method option. Variant 0 picks the multiple-choice hint and
 * any other variant picks the writing hint. The text is drawn full width, faded, in the bodySmall
 * style with start and bottom padding, and then the supplied composable lambda is called so its
 * content follows the hint.
 */
package quiz.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import com.zalvovik.testapp.R
import androidx.compose.material3.Text
import app.compose.compose
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.ui.res.stringResource

class QuizHintItem(
    private val onAction: ComposableLambda,
    private val variant: Int
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16 && composer.skipping) composer.skipToGroupEnd() else {
            val text = composer.compose<String> { stringResource(if (variant == 0) R.string.quiz_preferences_method_hint_multiple_choice
                else R.string.quiz_preferences_method_hint_writing) }
            val modifier = Modifier.fillMaxWidth(1.0F).padding(start = 16f.dp, bottom = 4f.dp)
            val style = composer.compose<Typography> { MaterialTheme.typography }.bodySmall
            composer.compose {
                Text(
                    text, modifier = modifier, color = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.56F),
                    style = style
                )
            }
            // Passing 0 as the changed flags gives the lambda no information about its inputs, so
            // it makes its own skip decision.
            onAction.invoke(composer, 0)
        }
        return Unit
    }
}
