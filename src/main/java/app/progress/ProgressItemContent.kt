/*
 * Draws one progress row whose kind depends on path depth: an empty path shows the overall quiz
 * row, one id a topic row, and longer paths a subtopic row. Titles come from the name maps and
 * progress from the loaded QuizProgressOutput, and both are passed to UiHelpers.FeatureRow with
 * the shared loading flag.
 */
package app.progress

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.content.Subtopic
import app.content.Topic
import app.home.SelectableTopics
import app.scheduling.plus
import app.ui.widget.UiHelpers
import quiz.QuizProgressOutput
import app.result.Loading
import app.result.Result
import app.result.dataOrNull

class ProgressItemContent(
    private val uiModels: SelectableTopics,
    private val title: String,
    private val loadingState: State<Result<QuizProgressOutput>>,
    private val classNamesState: State<Result<Map<String, Topic>>>,
    private val subjectNamesState: State<Result<Map<String, Subtopic>>>
) {

    @Composable
    operator fun invoke(path: List<String>, isFirst: Boolean, isPremium: Boolean, classChanged: Boolean) {
        // Only the exact Loading result counts; any other result gives false.
        val isLoading = loadingState.value == Loading

        // Both branches set 8.dp on top; the bottom is 16.dp only when isPremium is true and
        // classChanged is false, and 8.dp otherwise.
        val topPadding: Dp
        val bottomPadding: Dp
        if (isFirst) {
            topPadding = 8.dp
            bottomPadding = if (isPremium && !classChanged) 16.dp else 8.dp
        } else {
            topPadding = 8.dp
            bottomPadding = if (isPremium && !classChanged) 16.dp else 8.dp
        }

        // The first row has no end padding, while later rows get 16.dp at the end.
        val itemPadding = if (isFirst) {
            PaddingValues(top = topPadding, bottom = bottomPadding)
        } else {
            PaddingValues(top = topPadding, end = 16.dp, bottom = bottomPadding)
        }

        val outputState = loadingState.value.dataOrNull()

        when {
            path.isEmpty() -> {
                val quizSuccess = outputState?.quizProgress
                // The quiz row gets 8.dp more on top through the imported plus and passes fill =
                // true, unlike the other rows.
                UiHelpers.FeatureRow(
                    title = title,
                    uiModel = uiModels.quiz,
                    output = quizSuccess,
                    modifier = Modifier.padding(itemPadding + PaddingValues(top = 8.dp)),
                    fill = true,
                    isLoading = isLoading
                )
            }
            path.size == 1 -> {
                // A missing map, id or name gives an empty title, and the row is still drawn.
                val topicName = classNamesState.value.dataOrNull()?.get(path[0])
                UiHelpers.FeatureRow(
                    title = topicName?.title ?: "",
                    uiModel = uiModels.topic,
                    output = outputState?.topicProgress?.get(path[0]),
                    modifier = Modifier.padding(itemPadding), fill = false,
                    isLoading = isLoading
                )
            }
            else -> {
                // Middle ids are ignored: the name and the progress are both looked up by
                // path.last() only.
                val subtopicName = subjectNamesState.value.dataOrNull()?.get(path.last())
                UiHelpers.FeatureRow(
                    title = subtopicName?.title ?: "",
                    uiModel = uiModels.subtopic,
                    output = outputState?.subtopicProgress?.get(path.last()),
                    modifier = Modifier.padding(itemPadding), fill = false,
                    isLoading = isLoading
                )
            }
        }
    }
}
