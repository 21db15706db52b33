package quiz.ui2

import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState

/**
 * Moves one page back from the current page with animation; the pager bounds the target.
 */
suspend fun quizPreviousStep(vm: QuizScreenState) {
    val previousPage = vm.pagerState.currentPage - 1
    vm.pagerState.animateScrollToPage(previousPage)
}
