/*
 * Draws the sections of one question's page, and each returns early when there is no question.
 * Answers and scores come from two quiz-wide states keyed by question id, read through answerOf
 * and scoreOf. A question counts as scored once scoreOf gives a non-null value. The statements,
 * result and explanation all switch on that. Multiple-response questions work on statements with
 * answers by index, and the others on a single chosen option.
 */
package quiz.ui2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.content.Question
import app.content.QuestionOption
import app.content.QuestionType
import com.zalvovik.testapp.R
import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup
import kotlinx.coroutines.CoroutineScope
import theme.appColors

/** The five sections of a question's page, in order. */
internal enum class QuizContentSection { Question, Options, Result, Explanation, Footer }

/**
 * Answers of one question by option or statement index. A question not yet answered gives an empty
 * map, so every index then reads as false.
 */
@Suppress("UNCHECKED_CAST")
private fun answerOf(answersState: State<Any?>, question: Question): Map<Int, Boolean> =
    (answersState.value as Map<String, Any?>)[question.id] as Map<Int, Boolean>? ?: emptyMap()

/**
 * Null until the question has a score. After that, the value says whether it was right.
 */
private fun scoreOf(resultState: State<Any?>, question: Question): Boolean? = (resultState.value as Map<*, *>)[question.id] as Boolean?

/** The question's text (a long press acts on it), with how to answer a multiple-response one. */
@Composable
internal fun QuizQuestionSection(
    question: Question?, onQuestionAction: () -> Unit, onAnswerAction: () -> Unit, coroutineScope: CoroutineScope,
    questionState: MutableState<Boolean>, mediaVariantId: String,
) {
    if (question == null) return
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // Keying the gesture on the question id restarts the detector when the page shows another
        // question. The long press then acts on the current one.
        Text(
            question.questionText,
            Modifier.weight(1f).pointerInput(question.id) { detectTapGestures(onLongPress = { onQuestionAction() }) },
            style = MaterialTheme.typography.titleMedium,
        )
        // Only multiple-response questions get the info button, which runs onAnswerAction.
        if (question.detail == QuestionType.MultipleResponse) {
            IconButton(onClick = onAnswerAction) { Icon(Icons.Filled.Info, stringResource(R.string.quiz_answer_info)) }
        }
    }
}

/**
 * The options of a multiple-choice question, or the statements of a multiple-response one; once
 * scored they show what was right.
 */
@Composable
internal fun QuizOptionsSection(
    question: Question?, clientSetup: QuizFeatureClientSetup, layoutType: MultipleResponseLayoutType, list: List<QuestionOption>,
    enableAudio: Boolean, onOptionClick: (Int, Boolean) -> Unit, answersState: State<Any?>, onAnswerAction: () -> Unit,
    pageStep: Float, resultState: State<Any?>,
) {
    if (question == null) return
    val answer = answerOf(answersState, question)
    // Used only by the statements. The single-choice list below reveals on its chosen option
    // instead of on the score.
    val scored = scoreOf(resultState, question) != null
    if (question.detail == QuestionType.MultipleResponse) {
        val selected = rememberUpdatedState(answer)
        Column {
            question.statements.forEachIndexed { index, statement ->
                val right = (answer[index] ?: false) == statement.answer
                StatementItem(
                    layoutType == MultipleResponseLayoutType.OnlyCorrect, selected, index, scored, onOptionClick,
                    if (right) appColors().correct else appColors().incorrect, MaterialTheme.shapes.small, statement,
                    Color.Unspecified, { "" }, question, pageStep, 0f,
                ).invoke(currentComposer, 0)
            }
        }
    } else {
        // The first index marked true is the chosen option. Its text is looked up by index, so an
        // index outside the options gives null, as if nothing were chosen.
        val chosen = answer.entries.firstOrNull { it.value }?.key?.let { question.options.getOrNull(it)?.option }
        // Once something is chosen, the list gets each option's correctness and no click handler,
        // so it shows the outcome and takes no second choice. Before that, a click reports the
        // index with true.
        QuizOptionsList(
            false, false, list,
            if (chosen == null) emptyMap() else list.associate { it.option to it.correct },
            chosen,
            if (chosen == null) { index, _ -> onOptionClick(index, true) } else null,
            enableAudio,
        )
    }
}

/** Once the question is scored: right or wrong, and for statements how many were right. */
@Composable
internal fun QuizResultSection(
    enableAudio: Boolean, question: Question?, resultState: State<Any?>, answersState: State<Any?>, onResultAction: (() -> Unit)?,
    layoutType: MultipleResponseLayoutType,
) {
    if (question == null) return
    // Nothing is drawn until the question has a score.
    val score = scoreOf(resultState, question) ?: return
    val answer = answerOf(answersState, question)
    // Example: with statements whose answers are true, false, true and only the first ticked,
    // indexes 0 and 1 match and index 2 does not, giving 2.
    val rightStatements = question.statements.indices.count { (answer[it] ?: false) == question.statements[it].answer }
    val correct = rememberUpdatedState(score)
    // The action reaches the label only for multiple-response questions. The layout type picks the
    // chip role.
    ResponseLabel(
        onResultAction.takeIf { question.detail == QuestionType.MultipleResponse }, question,
        if (layoutType == MultipleResponseLayoutType.OnlyCorrect) FilterChipRole.OnlyCorrect else FilterChipRole.All,
        rightStatements, correct,
    ).invoke(currentComposer, 0)
}

/** The question's explanation, shown once it is scored. */
@Composable
internal fun LazyItemScope.QuizExplanationSection(
    enableAudio: Boolean, clientSetup: QuizFeatureClientSetup, question: Question?, pageStep: Float, onExplanationChange: (Boolean) -> Unit,
    expanded: MutableState<Boolean>, mediaVariantId: String, explanationState: MutableState<Boolean>, onAnswerAction: () -> Unit,
    coroutineScope: CoroutineScope, questionState: MutableState<Boolean>, resultState: State<Any?>,
    panel: @Composable LazyItemScope.(Boolean) -> Unit,
) {
    // The panel gets true only when there is a question and it has a score.
    panel(question != null && scoreOf(resultState, question) != null)
}

/** The page's end: a report on the question where the app takes them, and room for the bottom action. */
@Composable
internal fun QuizFooterSection(onFooterAction: (() -> Unit)?) {
    Column(Modifier.fillMaxWidth()) {
        // The report button appears only when an action is given. The spacer below is always
        // added.
        if (onFooterAction != null) {
            TextButton(onClick = onFooterAction, Modifier.padding(horizontal = 8.dp)) { Text(stringResource(R.string.quiz_report_question)) }
        }
        Spacer(Modifier.height(88.dp))
    }
}
