/*
 * Animates the pager one page past the current one, suspending until done.
 */
package quiz.ui2

import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState

suspend fun quizNextStep(vm: QuizScreenState) {
    val nextPage = vm.pagerState.currentPage + 1
    vm.pagerState.animateScrollToPage(nextPage)
}
