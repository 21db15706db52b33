/*
 * Draws a clickable, padded result row for a question. The row shows a success or error icon and a
 * matching tinted label chosen from selectedAnswers, a plural count text, and an info icon
 * whenever onClick is given. The click callback is kept in the composition and rebuilt only when
 * onClick changes. A null onClick leaves the row unclickable. The label's wording depends on the
 * question type and on the filter chip.
 */
package quiz.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.compose.compose
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.content.Question
import app.content.QuestionType
import app.icons.negative.errorIcon
import app.icons.positive.successIcon
import theme.appColors
import app.ui.callbacks.CallbackLambda

class ResponseLabel(
    private val onClick: (() -> Unit)?,
    private val question: Question,
    private val filter: FilterChipRole,
    private val questionIndex: Int,
    private val selectedAnswers: State<Boolean>,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // When the low two bits of flags are 2, the caller reports no changed inputs. If the
        // composer also allows skipping, the previous output is reused and nothing below runs.
        if ((flags and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val modifier = Modifier
        val clickAction = onClick
        val clickable = clickAction != null

        // composer.changed compares onClick with the value stored last time. A new CallbackLambda
        // is therefore created only on first composition, when the slot holds Composer.Empty, or
        // when onClick is a different reference.
        composer.startReplaceGroup(5004770)
        val actionChanged = composer.changed(clickAction)
        var onRowClick = composer.rememberedValue()
        if (actionChanged || onRowClick == Composer.Empty) {
            onRowClick = CallbackLambda(7, clickAction)
            composer.updateRememberedValue(onRowClick)
        }
        @Suppress("UNCHECKED_CAST")
        val rowAction = onRowClick as () -> Unit
        composer.endReplaceGroup()
        // With a null onClick, clickable is disabled but still gets the wrapper lambda. Padding
        // comes after clickable, so the touch area includes the 16 dp inset.
        val rowModifier = modifier.clickable(enabled = clickable, onClick = rowAction).padding(16.dp)

        composer.compose {
            Row(rowModifier, verticalAlignment = Alignment.CenterVertically) {
                // Reading selectedAnswers.value inside the Row means a change to it recomposes
                // this row content. The same true/false decision picks the icon, the tint and the
                // label.
                val iconColor: Color = if (selectedAnswers.value == true) appColors().success else appColors().error

                Icon(
                    imageVector = if (selectedAnswers.value == true) successIcon() else errorIcon(),
                    contentDescription = "",
                    modifier = modifier.padding(end = 4.dp),
                    tint = iconColor,
                )

                // A MultipleResponse question under any filter other than OnlyCorrect gets the
                // formatted string with questionIndex and the statement count, for example 2 and
                // 5. Every other case falls back to one of two fixed strings chosen by
                // selectedAnswers.
                val stringRes: String = if (question.detail == QuestionType.MultipleResponse && filter != FilterChipRole.OnlyCorrect) {
                    stringResource(2132017476, questionIndex, question.statements.size)
                } else {
                    stringResource(if (selectedAnswers.value == true) 2132017457 else 2132017469)
                }

                val typography = MaterialTheme.typography

                Text(
                    text = stringRes,
                    modifier = Modifier.weight(1.0f),
                    color = iconColor,
                    style = typography.labelLarge,
                )

                val helpColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.56f)
                // The count is 1 when the answer is true and 0 otherwise. It is passed both to
                // select the plural form and as the format argument.
                val count = if (selectedAnswers.value == true) 1 else 0

                Text(
                    text = pluralStringResource(2131886083, count, count),
                    color = helpColor,
                    style = typography.bodyMedium,
                )

                // The info icon appears exactly when the row is clickable, so it marks that
                // tapping the row does something.
                if (clickAction != null) {
                    Icon(
                        imageVector = Icons.Filled.Info,
                        contentDescription = "",
                        modifier = modifier.padding(start = 8.dp),
                        tint = helpColor,
                    )
                }
            }
        }
    }
}
