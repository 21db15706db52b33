package quiz

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.helpers.SharedHelpers

/** The score out of the maximum and the time the quiz took (m:ss). */
@Composable
fun ScoreSummary(score: Double, maxScore: Double, quizDurationSecondsProvider: () -> Long, context: Context) {
    val seconds = quizDurationSecondsProvider().coerceAtLeast(0)
    Column(Modifier.padding(horizontal = 16.dp)) {
        Text(text = "${score.toInt()} / ${maxScore.toInt()}", style = MaterialTheme.typography.headlineSmall)
        Text(text = "%d:%02d".format(seconds / 60, seconds % 60), style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * One row per question with its result from [scoreMap] (no entry: unanswered); the selected
 * question is highlighted when [highlightSelected] is set. [showAnswers] and [compact] draw the same
 * rows.
 */
@Composable
fun QuestionResultList(
    showAnswers: Boolean,
    compact: Boolean,
    questions: List<QuizQuestion>,
    scoreMap: Map<String, Boolean>,
    selectedQuestionId: String,
    onQuestionClick: ((Int, QuizQuestion) -> Unit)?,
    highlightSelected: Boolean,
) {
    Column {
        questions.forEachIndexed { index, question ->
            SharedHelpers.QuestionResultItem(
                index,
                question,
                index < questions.lastIndex,
                scoreMap[question.id],
                highlightSelected && question.id == selectedQuestionId,
                onQuestionClick?.let { onClick -> { onClick(index, question) } }
            )
        }
    }
}
