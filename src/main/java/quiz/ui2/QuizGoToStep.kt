package quiz.ui2

import com.zalvovik.testapp.ui.quiz.quiz.QuizViewModel

/**
 * Animates the pager to the given page index, unlike the relative step functions.
 */
suspend fun quizGoToStep(vm: QuizViewModel, page: Int) {
    vm.pagerState.animateScrollToPage(page)
}
