package quiz.ui

import app.result.Result
import app.result.Success
import quiz.QuizFilter
import quiz.QuizQuestionsOutput
import app.result.dataOrNull

/**
 * `takeWhile` predicate of the quiz start flow.
 *
 * A `Success` state keeps the flow going only when its feature id and
 * filter match the current customization preferences; every other state
 * keeps it going. Each check is logged.
 */
internal class QuizStartPredicate(
    private val viewModel: QuizScreenViewModel,
) {
    suspend fun test(featureState: Result<*>): Boolean {
        // Match gate.
        val takeWhile = if (featureState is Success<*>) {
            // Throws ClassCastException if a Success carries anything but QuizQuestionsOutput.
            val output = featureState.value as QuizQuestionsOutput
            // An output for another feature or filter returns false, which completes the flow in
            // QuizStartLauncher. Outputs left over from earlier preferences therefore stop it
            // instead of being used.
            output.featureId == viewModel.outputState.value.featureId &&
                output.quizQuestionsFilter == (
                    viewModel.outputState.value.filters.firstOrNull()
                        ?: QuizFilter.All
                    )
        } else {
            true
        }

        // Logged for every state, including Loading and Failure.
        viewModel.logger.log(
            "onQuizStart:takeWhile ($takeWhile) " +
                "getQuizQuestionsState featureId: " +
                "${(featureState.dataOrNull() as QuizQuestionsOutput?)?.featureId}, " +
                "filter: ${(featureState.dataOrNull() as QuizQuestionsOutput?)?.quizQuestionsFilter} | " +
                "customize output state: ${viewModel.outputState.value}",
            "QuizCustomizationUi",
        )
        return takeWhile
    }
}
