package quiz.ui

import app.result.Loading
import app.result.Result
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import quiz.GenerateQuizInput
import quiz.QuizFilter

/**
 * Fallback quiz start of [QuizStartLauncher]: generates the quiz directly
 * from the feature's question collection, without the quiz questions
 * loaded for the customization screen, and hands the result to
 * [QuizStartResultHandler].
 */
internal class LegacyQuizStarter(
    private val viewModel: QuizScreenViewModel,
) {
    suspend fun start() {
        val preferences = viewModel.outputState.value
        // With no client setup nothing can be started; the busy flag stays as it is.
        val clientSetup = viewModel.app
            .quizFeatureClientSetup(preferences.featureId)
            .firstOrNull()
            ?: return
        val input = GenerateQuizInput(
            featureId = preferences.featureId,
            randomOrder = true,
            numberOfQuestions = preferences.numberOfQuestions,
            free = !viewModel.premiumState.value,
        )
        val result = viewModel.app.generateQuizUseCase.get().collectRequest(input)
            .first { it !is Loading } as Result<*>
        QuizStartResultHandler(viewModel, clientSetup, preferences.filters.firstOrNull() ?: QuizFilter.All)
            .handle(result)
    }
}
