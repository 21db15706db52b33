package quiz.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.content.Question
import app.content.ResponseStatement
import app.ui.common.HtmlText
import app.ui.text.TextHighlight

/** A statement of the select layout: a tap, until the answers show, selects it or clears it. */
class StatementClickModifier(
    private val index: Int,
    private val showFeedback: Boolean,
    private val allowSelection: Boolean,
    private val selectedAnswers: State<Map<Int, Boolean>>,
    private val onAnswerToggle: (Int, Boolean) -> Unit,
) : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier =
        modifier.clickable(enabled = showFeedback && !allowSelection) { onAnswerToggle(index, selectedAnswers.value[index] != true) }
}

/** A yes (kind 1) or no (kind 2) button of statement [index]. */
class AnswerSelectLambda(private val onAnswerToggle: (Int, Boolean) -> Unit, private val index: Int, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = onAnswerToggle(index, kind == 1)
}

/** Kind 1: a statement's explanation, highlighted while it is read aloud. */
class StatementContentLambda(
    private val item: ResponseStatement,
    private val statementProvider: () -> String,
    private val question: Question,
    private val index: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        val key = "${question.id}:statement:explanation:$index"
        HtmlText(item.explanation, Modifier.padding(16.dp), highlight = if (statementProvider().contains(key)) TextHighlight.Active else null)
    }
}
