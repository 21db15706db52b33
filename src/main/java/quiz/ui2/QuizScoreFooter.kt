/*
 * Shows a quiz result footer with two columns side by side: the score as a percentage and the
 * elapsed time, each above a caption. The score color depends on comparing score with passScore.
 * The time is read by calling secondsProvider during composition and formatted through context
 * string resources.
 */
package quiz.ui2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.LocalAppColors
import androidx.compose.runtime.currentComposer
import com.zalvovik.testapp.R
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import androidx.compose.ui.res.stringResource

@Composable
internal fun QuizScoreFooter(score: Double, passScore: Double, secondsProvider: () -> Long, context: Context){
    // The row is at least 64dp tall and is sized to its children's minimum intrinsic height, so
    // both columns share one height.
    Row(
        modifier = Modifier
            .heightIn(min = 64.dp)
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // String.format uses the default locale, so a score of 87.456 shows as "87.5%" in an
            // English locale and may use a comma decimal separator elsewhere.
            val scoreString = (String.format("%.1f", score) + "%")
            val headline = MaterialTheme.typography.headlineMedium
            // Scores at or above the pass mark use the positive color
            val scoreColor = if (score >= passScore) {
                LocalAppColors.current.correct
            } else {
                LocalAppColors.current.incorrect
            }
            Text(scoreString, color = scoreColor, fontWeight = FontWeight.Bold, style = headline)
            Text(
                stringResource(R.string.questionAmount),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.56f),
                style = MaterialTheme.typography.bodySmall
            )
        }
        android.support.v4.media.session.b.VerticalDivider(0f, 0f, currentComposer, 0)
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // secondsProvider is called each time this column composes; zero or a negative value
            // shows "-" in place of a time.
            val timeString = secondsProvider().let { seconds ->
                if (seconds > 0L) {
                    // toComponents yields whole minutes and the remaining seconds, with no hours
                    // part: 125 seconds gives 2 and 5, and 3700 seconds gives 61 and 40.
                    seconds.toDuration(DurationUnit.SECONDS).toComponents { minutes, secs, _ ->
                        context.getString(R.string.quizTimeAmount, minutes, secs)
                    }
                } else "-"
            }
            val headline = MaterialTheme.typography.headlineMedium
            // The time is always drawn in the correct color, whatever the score.
            Text(timeString, color = LocalAppColors.current.correct, fontWeight = FontWeight.Bold, style = headline)
            Text(
                stringResource(R.string.quizScoreCaption),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.56f),
                style = MaterialTheme.typography.bodySmall
            )
        }
    }

}
