/*
 * Copies the selected subtopic and category ids from feature customization preferences into the
 * view model's user state. Only a Some selection contributes its keys. Any other selection kind,
 * or Some with null keys, stores an empty set, so each call overwrites both sets rather than
 * merging into them.
 */
package quiz.ui

import com.zalvovik.testapp.ui.common.MultiSelectSelection
import com.zalvovik.testapp.ui.quiz.customization.QuizFeatureCustomizationPreferences

class QuizPreferencesCoroutine(private val viewModel: QuizScreenViewModel) :
    suspend (QuizFeatureCustomizationPreferences) -> Unit {
    override suspend operator fun invoke(preferences: QuizFeatureCustomizationPreferences) {
        val subtopicMap = when (val selectedSubtopics = preferences.selectedSubtopics) {
            is MultiSelectSelection.Some ->
                selectedSubtopics.keys ?: emptySet()
            else -> emptySet()
        }
        viewModel.userState.selectedSubtopicIds.value = subtopicMap
        val categoryMap = when (val selectedCategories = preferences.selectedCategories) {
            is MultiSelectSelection.Some ->
                selectedCategories.keys ?: emptySet()
            else -> emptySet()
        }
        viewModel.userState.selectedCategoryIds.value = categoryMap
    }
}
