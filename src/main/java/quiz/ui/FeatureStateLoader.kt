/*
 * Loads one feature's saved quiz preferences and writes them into the ViewModel's two preference
 * states. An empty feature id resets both states and sets every selection level back to All.
 * Otherwise it waits for the repository's client class config, builds customization selections
 * from it, and reads the quiz method and audio flag. The customization state is assigned before
 * the feature preferences.
 */
package quiz.ui

import app.config4.ClientClassConfig
import app.scheduling.DocumentRefFactory
import app.util2.ConstantsHolder
import com.zalvovik.testapp.ui.common.MultiSelectSelection
import com.zalvovik.testapp.ui.quiz.customization.QuizFeatureCustomizationPreferences
import quiz.ui2.QuizFeaturePreferences
import kotlinx.coroutines.flow.first
import app.result.dataOrNull

/**
 * Loads the feature's persisted preferences from the client classes
 * repository, derives a [QuizFeaturePreferences] snapshot from them, and
 * pushes both backing states to the ViewModel.
 */
internal class FeatureStateLoader(
    private val viewModel: QuizScreenViewModel,
) {
    suspend fun load(featureId: String, label: String) {
        // All is also always passed as the middle (topics) selection of the snapshot below,
        // whatever was saved.
        val defaultSelection = MultiSelectSelection.All

        // When clearing the feature, reset preference states and bail.
        if (featureId.isEmpty()) {
            viewModel.featureAppPreferences.value = QuizFeaturePreferences()
            viewModel.currentFeaturePreferences.value = QuizFeatureCustomizationPreferences()
            viewModel.updateSelection(SelectionLevel.Subtopics, defaultSelection, fromEvent = false)
            viewModel.updateSelection(SelectionLevel.Topics, defaultSelection, fromEvent = false)
            viewModel.updateSelection(SelectionLevel.Categories, defaultSelection, fromEvent = false)
            return
        }

        // Pull the persisted feature config from the repository.
        val clientClassesFlow = viewModel.repository.clientClassesRepo.classes()
        // The matcher compares class ids against label, not featureId; featureId only keys the
        // values read inside the config. The call suspends until a matching Success or any Failure
        // arrives, and throws NoSuchElementException if the flow completes first.
        val clientClassResult = clientClassesFlow
            .first(FeatureSelectionMatcher(label)::matches)

        val responseObject = clientClassResult.dataOrNull() as ClientClassConfig?

        // Build the preference snapshot.
        viewModel.currentFeaturePreferences.value =
            QuizFeatureCustomizationPreferences(
                readSavedSelection(
                    responseObject, featureId, "quiz_customization_selected_subtopics"
                ),
                defaultSelection,
                readSavedSelection(
                    responseObject, featureId, "quiz_customization_selected_categories"
                ),
            )

        // Push the matching QuizFeaturePreferences.
        val featureService = if (responseObject != null) {
            // The defaults false and "" apply when the config holds no value, so a bare config
            // yields QuizFeaturePreferences("", false).
            val audioEnabled = DocumentRefFactory.featureValue(
                responseObject, featureId, "audio_enable", false
            ) as Boolean
            val method = DocumentRefFactory.featureValue(
                responseObject, featureId, "quiz_method", ""
            ) as String
            QuizFeaturePreferences(method, audioEnabled)
        } else {
            QuizFeaturePreferences()
        }
        // Assigned only after the customization snapshot.
        viewModel.featureAppPreferences.value = featureService

        ConstantsHolder.defaultInstance.debug()
        ConstantsHolder.defaultInstance.debug()
    }
}
