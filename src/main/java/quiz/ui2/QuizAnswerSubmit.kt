/*
 * Suspends until the pager reaches the summary page, then shows the summary sheet.
 */
package quiz.ui2

import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.quizAnswerSubmit(vm: QuizScreenState, summaryPage: Int) {
    vm.pagerState.animateScrollToPage(summaryPage)
    vm.summarySheetStateHandler.show(this)
}
