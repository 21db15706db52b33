package quiz.ui

import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import kotlinx.coroutines.flow.first
import quiz.GenerateQuizInput
import quiz.GenerateQuizOutput
import quiz.QuizQuestionsOutput

/**
 * `mapLatest` step of the quiz start flow.
 *
 * A `Success` carrying the matching quiz questions generates the quiz from
 * exactly those questions and waits for the first result that is not
 * Loading; Failure, Loading and Idle pass on as they are.
 */
internal class QuizGenerationStep(
    private val viewModel: QuizScreenViewModel,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun generate(state: Result<*>): Result<GenerateQuizOutput> = when (state) {
        is Success<*> -> {
            val output = state.value as QuizQuestionsOutput
            viewModel.logger.log(
                "onQuizStart generating quiz from: feature: ${output.featureId} | filter: ${output.quizQuestionsFilter} | questions size: ${output.questions.size}",
                "QuizCustomizationUi",
            )
            // The length is read from the preferences at this moment; later changes do not
            // affect this quiz. Non-premium users are held to the feature's free maximum.
            val input = GenerateQuizInput(
                featureId = output.featureId,
                randomOrder = true,
                numberOfQuestions = viewModel.outputState.value.numberOfQuestions,
                free = !viewModel.premiumState.value,
                quizQuestions = output.questions,
            )
            // collectRequest turns an error thrown by the use case into a Failure.
            viewModel.app.generateQuizUseCase.get().collectRequest(input)
                .first { it !is Loading } as Result<GenerateQuizOutput>
        }
        is Failure -> Failure(state.error)
        Loading -> Loading
        Idle -> Idle
    }
}
