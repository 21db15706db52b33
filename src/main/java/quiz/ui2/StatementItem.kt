/*
 * Renders one statement of a question as a padded column in one of two modes, switched by
 * showFeedback. In feedback mode, the column shows an animated colored header
 * (AnimatedFadeContent) and a radio button reflecting the stored answer next to the statement
 * text. In that mode it is also made clickable, and it gets a 3 dp border when allowSelection is
 * also true. Outside feedback mode, a pair of true/false AnswerButtons under the text reports
 * choices through onAnswerToggle with questionIndex. In both modes an explanation block
 * (AnimatedProgressBar) animates in when allowSelection is true and the item's explanation is
 * non-empty. All selection state is read from the selectedAnswers map, keyed by questionIndex.
 */
package quiz.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import app.compose.compose
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.content.Question
import app.content.ResponseStatement
import app.ui.answers.AnswerButton
import app.ui.components.StatementRadioButton
import app.ui.text.TextHighlight
import app.text.HtmlTexts
import common.thenIf

class StatementItem(
    private val showFeedback: Boolean,
    private val selectedAnswers: State<Map<Int, Boolean>>,
    private val questionIndex: Int,
    private val allowSelection: Boolean,
    private val onAnswerToggle: (Int, Boolean) -> Unit,
    private val backgroundColor: Color,
    private val contentState: CornerBasedShape,
    private val item: ResponseStatement,
    private val highlightColor: Color,
    private val statementProvider: () -> String,
    private val question: Question,
    private val indicatorWidth: Float,
    private val indicatorOffset: Float
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // Low two bits equal to 2 mean no input changed. If the composer also allows skipping, the
        // whole item is reused as is.
        if ((flags and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        val modifier = Modifier

        composer.startReplaceGroup(-1224400529)
        // The non-short-circuit `or` makes every changed() call run on every pass. Each call reads
        // its own slot, so stopping early would misalign the slots on the next composition. Any
        // one of the five inputs differing rebuilds the click modifier.
        val clickChanged = composer.changed(selectedAnswers) or
            composer.changed(questionIndex) or
            composer.changed(showFeedback) or
            composer.changed(allowSelection) or
            composer.changed(onAnswerToggle)
        var clickModifier = composer.rememberedValue()
        if (clickChanged || clickModifier == Composer.Empty) {
            clickModifier = StatementClickModifier(
                questionIndex,
                showFeedback,
                allowSelection,
                selectedAnswers,
                onAnswerToggle
            )
            composer.updateRememberedValue(clickModifier)
        }
        @Suppress("UNCHECKED_CAST")
        val clickBlock = clickModifier as (Modifier) -> Modifier
        composer.endReplaceGroup()
        // The cached click block is handed to thenIf with showFeedback as its condition.
        val clickableModifier = modifier.thenIf(showFeedback, clickBlock)

        // The border needs both feedback mode and allowSelection. Feedback mode alone gives a
        // clickable column without a border.
        val bordered = showFeedback && allowSelection
        composer.startReplaceGroup(-1633490746)
        // Color.value is an unsigned long, so it is converted to Long to compare it through the
        // Long overload of changed.
        val borderChanged = composer.changed(backgroundColor.value.toLong()) or
            composer.changed(contentState)
        var borderModifier = composer.rememberedValue()
        if (borderChanged || borderModifier == Composer.Empty) {
            borderModifier = ContentLambda(backgroundColor, contentState)
            composer.updateRememberedValue(borderModifier)
        }
        @Suppress("UNCHECKED_CAST")
        val borderBlock = borderModifier as (Modifier) -> Modifier
        composer.endReplaceGroup()
        // Padding is added last, so the 16 dp lies inside both the click area and the border.
        val columnModifier = clickableModifier.thenIf(bordered, borderBlock).padding(16.dp)

        // Column holding the label, the statement row and the answer controls
        composer.compose {
            Column(columnModifier) {
                if (showFeedback) {
                    // The header is composed only in feedback mode. Its visibility follows
                    // allowSelection, so toggling that flag animates it in or out instead of
                    // removing it at once.
                    val visibilityContent = composableLambda(composer, 523687848, true, AnimatedFadeContent(backgroundColor, highlightColor, item))
                    AnimatedVisibility(
                        visible = allowSelection,
                        modifier = modifier.padding(bottom = 8.dp),
                    ) { visibilityContent(this, currentComposer, 0) }
                }

                val rowSpacing = 12.dp
                Row(modifier.fillMaxWidth(1.0f), horizontalArrangement = Arrangement.spacedBy(rowSpacing), verticalAlignment = Alignment.CenterVertically) {
                    if (showFeedback) {
                        // A questionIndex missing from the map reads as null and so counts as not
                        // selected.
                        val isSelected = selectedAnswers.value[questionIndex] == true
                        val radioColors = RadioButtonDefaults.colors(selectedColor = backgroundColor)
                        StatementRadioButton(isSelected, null, false, radioColors, null, composer, 48)
                    }

                    val statementLabel = item.statement
                    // The provider is called on every composition of this row, so the highlight
                    // tracks its latest value.
                    val currentKey = statementProvider()
                    // Highlight the statement whose key is part of the provider's current value
                    val highlight =
                        if (currentKey.contains(question.id + ":statement:" + questionIndex, false)) {
                            TextHighlight.Active
                        } else {
                            null
                        }
                    HtmlTexts.text(
                        statementLabel, null, 0L, 0L, null, 0L, 0, 0L, 0, false, 0, null,
                        MaterialTheme.typography.bodyLarge, false, false, null,
                        0, null, highlight, composer, 0, 0, 2064382
                    )
                }

                if (!showFeedback) {
                    val buttonSpacing = 8.dp
                    Spacer(modifier.height(buttonSpacing))
                    Row(modifier, horizontalArrangement = Arrangement.spacedBy(buttonSpacing)) {
                        // One stroke is built here and given only to the button that is currently
                        // selected, and only while selection is allowed.
                        val border = if (allowSelection) BorderStroke(4.dp, backgroundColor) else null

                        // true is selected only if the map holds true. The false button below
                        // requires an explicit false, so a missing entry leaves both buttons
                        // unselected.
                        val trueSelected = selectedAnswers.value[questionIndex] == true
                        val trueLabel = stringResource(2132017847)
                        val trueDescription = stringResource(2132017846)
                        val trueBorder = if (allowSelection && trueSelected) border else null
                        // Keyed remember rebuilds the action only when onAnswerToggle or
                        // questionIndex changes. The two actions differ only in their last
                        // argument, 1 here and 2 for the false button.
                        val trueAction = remember(onAnswerToggle, questionIndex) { AnswerSelectLambda(onAnswerToggle, questionIndex, 1) }
                        AnswerButton(
                            true, trueLabel, trueDescription, trueSelected, allowSelection,
                            trueBorder, trueAction, composer, 6
                        )

                        val falseSelected = selectedAnswers.value[questionIndex] == false
                        val falseLabel = stringResource(2132017847)
                        val falseDescription = stringResource(2132017846)
                        val falseBorder = if (allowSelection && falseSelected) border else null
                        val falseAction = remember(onAnswerToggle, questionIndex) { AnswerSelectLambda(onAnswerToggle, questionIndex, 2) }
                        AnswerButton(
                            false, falseLabel, falseDescription, falseSelected, allowSelection,
                            falseBorder, falseAction, composer, 6
                        )
                    }
                }

                // Both conditions are needed: an empty explanation keeps the block hidden even
                // when selection is allowed.
                val showExplanation = allowSelection && item.explanation.length > 0
                val visibilityContent = composableLambda(composer, -1361754973, true, AnimatedProgressBar(
                            indicatorWidth,
                            indicatorOffset,
                            item,
                            statementProvider,
                            question,
                            questionIndex
                        ))
                // The explanation block is spaced from the content above by the same 12 dp used
                // between row items.
                AnimatedVisibility(
                    visible = showExplanation,
                    modifier = modifier.padding(top = rowSpacing),
                ) { visibilityContent(this, currentComposer, 0) }
            }
        }
    }
}
