package quiz.ui

import app.util2.ConstantsHolder
import app.result.Loading
import com.zalvovik.testapp.ui.quiz.customization.QuizCustomizationPreferences
import app.config.ParameterInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import quiz.QuizFilter

/**
 * Applies the customization screen's preferences.
 *
 * Side effects in order:
 *   1. `viewModel.cancelQuizGeneration(true)` cancels any running
 *      generation job.
 *   2. The selected feature id and filter are pushed to [QuizScreenViewModel.userState].
 *   3. When a feature is selected, the serialized preferences are
 *      persisted under `quiz_customization_output_json`.
 */
internal class QuizPreferenceSaver(
    private val viewModel: QuizScreenViewModel,
) {
    suspend fun save(preferences: QuizCustomizationPreferences) {
        ConstantsHolder.defaultInstance.debug()
        // Cancel any active generation job.
        viewModel.cancelQuizGeneration(true)

        // Propagate the selected feature and filter.
        viewModel.userState.queryState.value = preferences.featureId
        // Only the first filter is used, and an empty filter list becomes ClassIdFilter.All.
        // QuizStartPredicate applies the same rule, so the two must stay in step.
        viewModel.userState.filterState.value =
            preferences.filters.firstOrNull() ?: QuizFilter.All

        // Skip the save when featureId is empty.
        if (preferences.featureId.isNotEmpty()) {
            // The stored JSON is whatever toString() returns; it is built on Dispatchers.Default
            // so the formatting runs off the calling dispatcher.
            val preferencesJson = withContext(Dispatchers.Default) {
                preferences.toString()
            }
            ConstantsHolder.defaultInstance.debug()
            // Persist the serialized preferences into the primary state store.
            val setResult = viewModel.app.primaryStateStore.requestFlow(
                ParameterInput("quiz_customization_output_json" to preferencesJson)
            )
            // Suspends until the update reports a non-Loading state, so save returns only once the
            // write has finished or failed. The result itself is not inspected.
            setResult.first { it !is Loading }
        }
    }
}
