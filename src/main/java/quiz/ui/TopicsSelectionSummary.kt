/*
 * Renders a one-line summary of which subtopics the customization preferences select, reading both
 * the preference state and the subtopic lookup state during composition. The result is an
 * all-selected message, an error-colored none message, the single subtopic's title, or a count.
 */
package quiz.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.zalvovik.testapp.R
import app.content.Subtopic
import com.zalvovik.testapp.ui.common.MultiSelectSelection
import com.zalvovik.testapp.ui.quiz.customization.QuizFeatureCustomizationPreferences

// Summary text of the topics selected in the quiz customization.
class TopicsSelectionSummary(
    private val preferencesStateState: MutableState<QuizFeatureCustomizationPreferences>,
    private val topicsMapState: MutableState<Result<Map<String, Subtopic>>>
) {
    @Composable
    fun Content(targetState: Boolean) {
        val preferences = preferencesStateState.value
        // Only the All and Some cases of the selection are handled. In Some, the key count picks
        // the message: zero, exactly one, or more.
        when(preferences.selectedSubtopics){
            is MultiSelectSelection.All -> Text(stringResource(R.string.quiz_customization_topics_all_selected))
            is MultiSelectSelection.Some -> {
                val selected = (preferences.selectedSubtopics as MultiSelectSelection.Some).keys
                val selectedSize = selected.size
                if (selected.isEmpty()){
                    Text(
                        text = stringResource(R.string.quiz_customization_topics_none_selected),
                        color = MaterialTheme.colorScheme.error
                    )
                }else if (selectedSize == 1){
                    // The title lookup tolerates a map that is still loading or missing the key,
                    // and then shows the format with an empty name.
                    val topicsMap = topicsMapState.value.getOrNull()
                    val selectedName = topicsMap?.get(selected.first())?.title ?: ""
                    Text(stringResource(2132017511, selectedName))
                }else{
                    // For two or more keys, only the number is shown, for example 4 for four
                    // selected subtopics.
                    Text(stringResource(R.string.quiz_customization_topics_count_selected, selectedSize))
                }
            }
        }
    }
}
