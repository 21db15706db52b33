/*
 * Cancels the state's current job if any, clears the quiz loading flag, then requests a pager
 * scroll to pageIndex.
 */
package app.course2

import kotlinx.coroutines.CoroutineScope

class QuizStopLambda(
    private val state: QuizScreenState,
    private val pageIndex: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val job = state.job
        if (job != null) {
            job.cancel(null)
        }

        state.quizLoadingState.value = false
        state.pagerState.requestScrollToPage(pageIndex)
    }
}
