/*
 * Loads the quiz for one course item and starts collecting its session. It takes the first feature
 * setup for the view model's featureId and raises the loading flag. It then waits for the first
 * result from the state's onConfirm flow that passes ResultReadyPredicate. With a result, it
 * builds a GenerateQuizInput and launches a QuizSessionFlow, collected by QuizSessionCollector in
 * the given scope. With no result, it lowers the loading flag.
 */
package app.course2

import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.logging.Logger
import app.course.QuizItem
import app.course.UnansweredQuestions
import app.result.Result
import app.result.Success
import session.QuizSessionFlow
import quiz.GenerateQuizInput

class QuizLoadLambda(
    state: QuizScreenState,
    request: QuizItem,
    forced: Boolean
) : suspend (CoroutineScope) -> Unit {
    private val forceRefresh = forced
    private val state2 = state
    private val request: QuizItem = request

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = state2.viewModel
        val setup: QuizFeatureClientSetup =
            viewModel.featureClientSetup(viewModel.featureId).firstOrNull() ?: return
        // Only the no-result branch of this method sets the flag back to false.
        state2.quizLoadingState.value = true
        var title = request.questionsCollection
        // An empty questions collection on the request falls back to the setup's questions path.
        if (title.length == 0) {
            title = setup.questionsPath
        }
        val generator = viewModel.generateQuizUseCaseProvider.get()
        request.toString()
        Logger.debug()
        @Suppress("UNCHECKED_CAST")
        val result = (state2.onConfirm(request) as Flow<Result<*>>).firstOrNull(ResultReadyPredicate())
        if (result != null) {
            // A forced refresh always uses the request's own questions
            val questions = if (forceRefresh) {
                request.questionReferences
            } else if (result is Success<*>) {
                (result.value as UnansweredQuestions).questions
            } else {
                // Only an unforced Success takes its questions from the UnansweredQuestions value.
                request.questionReferences
            }
            // This does not depend on forceRefresh, so a forced load can still report true here.
            val isSuccess = result is Success<*>
            val quizFlow = generator.requestFlow(
                GenerateQuizInput(state2.viewModel.featureId, title, questions, false, -1)
            )
            // launchIn runs the collection in the scope given to invoke; openCourseItem's
            // coroutineScope then waits for that collection to end.
            QuizSessionFlow(quizFlow, setup, request, isSuccess)
                .onEach(QuizSessionCollector(state2))
                .launchIn(scope)
        } else {
            request.toString()
            Logger.debug()
            state2.quizLoadingState.value = false
        }
    }
}
