/*
 * Handles quiz customization events, with the variant choosing the event. Variant 0 switches the
 * selected feature, 1 steps the question count, 2 changes the quiz method, 3 replaces the subtopic
 * selection, and any other variant replaces the category selection. Variants 0 and 1 accept a
 * count only when viewModel.eventHandler, given the feature and the count, returns true.
 */
package quiz.ui

import app.result.dataOrNull
import app.config4.Feature
import app.result.Result
import com.zalvovik.testapp.ui.common.MultiSelectSelection
import com.zalvovik.testapp.ui.quiz.customization.QuizCustomizationPreferences
import kotlinx.coroutines.launch
import quiz.ui2.QuizFeatureAppPreferences

class QuizStateUpdater(
    private val viewModel: QuizScreenViewModel,
    private val variant: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (this.variant) {
            0 -> {
                val feature = p1 as Feature?
                val outputState = viewModel.outputState
                // A null feature clears the selection to an empty id.
                val featureId = feature?.id ?: ""
                val current = outputState.value as QuizCustomizationPreferences
                // Keep the current question count if it is still valid for the new feature
                val numberOfQuestions =
                    if (feature != null && viewModel.eventHandler(feature, current.numberOfQuestions) as Boolean) {
                        current.numberOfQuestions
                    } else {
                        feature?.quizConfig?.min ?: 0
                    }
                // The filters already selected are kept unchanged across feature switches.
                outputState.value = QuizCustomizationPreferences(
                    featureId,
                    numberOfQuestions,
                    (outputState.value as QuizCustomizationPreferences).filters
                )
            }

            1 -> {
                val intValue = p1 as Int
                // Without loaded feature data, or when the selected id is not in the map, the step
                // is ignored.
                val dataOrNull = (viewModel.featuresResourceState.value as Result<*>).dataOrNull() as Map<*, *>?
                if (dataOrNull != null) {
                    val value = viewModel.outputState.value as QuizCustomizationPreferences
                    val featureQuizCustomizationPreferences =
                        dataOrNull[(viewModel.outputState.value as QuizCustomizationPreferences).featureId] as Feature?
                    if (featureQuizCustomizationPreferences != null) {
                        // For example, a count of 10 with a step of -1 gives 9. This value is
                        // stored only if eventHandler accepts it; otherwise the count stays at 10.
                        val updatedValue = (viewModel.outputState.value as QuizCustomizationPreferences).numberOfQuestions + intValue
                        if (viewModel.eventHandler(
                                featureQuizCustomizationPreferences,
                                updatedValue
                            ) as Boolean
                        ) {
                            viewModel.outputState.value = value.copy(
                                numberOfQuestions = updatedValue
                            )
                        }
                    }
                }
            }

            2 -> {
                val updatedValue = p1 as String
                // Only the method is replaced; the existing enableAudio flag is carried over.
                val a = (viewModel.currentFeatureAppPreferences.value as QuizFeatureAppPreferences).enableAudio
                viewModel.currentFeatureAppPreferences.value =
                    QuizFeatureAppPreferences(
                        updatedValue,
                        a
                    )
                viewModel.logger.info("quiz method changed to: $updatedValue")
                // The method is saved only while a feature is selected. The save is launched on
                // viewModel.scope, so invoke returns before it finishes.
                if ((viewModel.outputState.value as QuizCustomizationPreferences).featureId.length > 0) {
                    viewModel.scope.launch(
                        block = QuizMethodSaver(
                            viewModel,
                            updatedValue,
                        )
                    )
                }
            }

            3 -> {
                viewModel.updateSelection(
                    SelectionLevel.Subtopics,
                    p1 as MultiSelectSelection,
                    true
                )
            }

            else -> {
                viewModel.updateSelection(
                    SelectionLevel.Categories,
                    p1 as MultiSelectSelection,
                    true
                )
            }
        }
        return Unit
    }
}
