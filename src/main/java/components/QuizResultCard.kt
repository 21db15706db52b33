package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.progress2.FixedScoreQuizResult
import app.result.Result
import app.result.Success
import com.zalvovik.testapp.R
import java.text.DateFormat
import java.util.Date

/**
 * One saved scored result, laid out like its loading row (ResultsRowFactory.PLACEHOLDER_ROW):
 * the counts over the date, the score on the right. A click hands the result on as a Success.
 * [resource] and [itemStates] are not read: what they add in this version is not known.
 */
@Composable
fun QuizResultCard(onClick: (Result<*>) -> Unit, result: FixedScoreQuizResult, resource: Result<*>, itemStates: Map<*, *>) {
    val total = result.answers.size
    val correct = result.correctAnswersCount
    // No answers gives 0% rather than dividing by zero.
    val percent = if (total == 0) 0 else correct * 100 / total
    Row(
        Modifier.fillMaxWidth().clickable { onClick(Success(result)) }.padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column {
            Text(
                stringResource(R.string.quiz_progress_summary, correct, total),
                Modifier.padding(bottom = 4.dp),
                style = MaterialTheme.typography.labelMedium,
            )
            val createdOn = result.createdOn
            if (createdOn != null) {
                Text(DateFormat.getDateTimeInstance().format(Date(createdOn.toEpochMilliseconds())), style = MaterialTheme.typography.bodySmall)
            }
        }
        Text("$percent%", style = MaterialTheme.typography.labelLarge)
    }
}
