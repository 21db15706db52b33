/*
 * Starts quiz generation for a case-study item and feeds the resulting parameters to the view
 * state. It first reads the feature setup. If one exists, it requests generation for the topic's
 * question collection and references, wraps that flow with the item and setup in QuizSessionFlow,
 * and launches collection in the receiver scope. The function returns once that collection is
 * launched, without waiting for results.
 */
package app.ui.list

import app.casestudy.CaseStudyItem
import quiz.GenerateQuizInput
import session.QuizSessionFlow
import app.util2.ConstantsHolder
import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import app.result.Success

suspend fun CoroutineScope.loadQuizSetup(
    viewState: QuizViewState,
    item: CaseStudyItem,
    useDefaultText: Boolean
) {
    val setup = loadSetup(viewState)
    // When there is no setup, nothing is launched, so progressState is not reset on this path.
    if (setup != null) {
        val useCase = viewState.config.generateQuizUseCaseProvider.get()
        ConstantsHolder.defaultInstance.log()

        val flow = useCase.requestFlow(
            GenerateQuizInput(
                viewState.config.featureId,
                item.caseStudyTopic.questionsCollection,
                item.caseStudyTopic.questionReferences,
                false,
                -1
            )
        )

        // The ready parameters start the quiz; errors are swallowed so the launched collection
        // ends quietly, and progress is reset on completion either way.
        QuizSessionFlow(flow, item, setup, useDefaultText)
            .onEach { if (it is Success<*>) viewState.itemsProvider(it.value) }
            .catch { }
            .onCompletion { viewState.progressState.value = false }
            .launchIn(this)
    } else {
        ConstantsHolder.defaultInstance.log()
    }
}

/**
 * Only the first value of the feature flow is read. An empty flow gives null, and a non-null value
 * of another type fails the cast.
 */
private suspend fun loadSetup(viewState: QuizViewState): QuizFeatureClientSetup? {
    val setup = viewState.config.featureFlow(viewState.config.featureId)
    return setup.firstOrNull() as QuizFeatureClientSetup?
}
