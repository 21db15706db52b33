/*
 * Renders a one-line summary of which sign categories the customization preferences select. It
 * reads the preference state and the category lookup state on each composition, so the text
 * follows changes to either. There are four cases: all, none, exactly one shown by title, or a
 * count.
 */
package quiz.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.zalvovik.testapp.R
import app.content.SignCategory
import com.zalvovik.testapp.ui.common.MultiSelectSelection
import com.zalvovik.testapp.ui.quiz.customization.QuizFeatureCustomizationPreferences

// Summary text of the sign categories selected in the quiz customization.
class SignCategoriesSelectionSummary(
    private val preferencesStateState: MutableState<QuizFeatureCustomizationPreferences>,
    private val signCategoriesMapState: MutableState<Result<Map<String, SignCategory>>>
) {
    @Composable
    fun Content(targetState: Boolean) {
        val preferences = preferencesStateState.value
        // Some carries explicit keys. An empty set is shown in the error color, a single key is
        // looked up for its title, and two or more show only the count, so three keys give the
        // count string filled with 3.
        when(preferences.selectedCategories){
            is MultiSelectSelection.All -> Text(stringResource(R.string.quiz_customization_sign_categories_all_selected))
            is MultiSelectSelection.Some -> {
                val selected = (preferences.selectedCategories as MultiSelectSelection.Some).keys
                val selectedSize = selected.size
                if (selected.isEmpty()){
                    Text(
                        text = stringResource(R.string.quiz_customization_sign_categories_none_selected),
                        color = MaterialTheme.colorScheme.error
                    )
                }else if (selectedSize == 1){
                    // If the category map has not loaded or lacks the key, the title falls back to
                    // an empty string inserted into the format.
                    val topicsMap = signCategoriesMapState.value.getOrNull()
                    val selectedName = topicsMap?.get(selected.first())?.title ?: ""
                    Text(stringResource(2132017507, selectedName))
                }else{
                    Text(
                        stringResource(R.string.quiz_customization_sign_categories_count_selected, selectedSize))
                }
            }
        }
    }
}
