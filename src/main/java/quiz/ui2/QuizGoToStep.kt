/*
 * Animates the pager to the given page, returning once scrolling ends.
 */
package quiz.ui2

import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState

suspend fun quizGoToStep(vm: QuizScreenState, page: Int) {
    vm.pagerState.animateScrollToPage(page)
}
