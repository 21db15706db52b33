package quiz.ui2

import com.zalvovik.testapp.ui.quiz.quiz.QuizViewModel

/**
 * Moves one page back from the current page with animation; the pager bounds the target.
 */
suspend fun quizPreviousStep(vm: QuizViewModel) {
    val previousPage = vm.pagerState.currentPage - 1
    vm.pagerState.animateScrollToPage(previousPage)
}
