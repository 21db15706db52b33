package app.quiz.callbacks

import app.quiz.QuizSessionViewModel

// Page count of the quiz pager: one page per question of the current quiz.
class QuizPageCount(
    private val viewModel: QuizSessionViewModel,
    private val kind: Int
) : () -> Int {

    override fun invoke(): Int = viewModel.currentQuizParameters.questions.size
}
