package raldarel

import app.progress2.DailyStatFailQuiz
import quiz.RaldaRelEvent

// Adds one quiz for a non-empty chunk of failed questions
class QuizUiLambda(
    private val quizzes: MutableList<RaldaRelEvent>,
    private val input: FeatureInput,
    private val dailyStatFailQuiz: DailyStatFailQuiz
) : (Int, List<*>) -> Unit {
    /**
     * quizIndex is not used; the order of calls alone sets the quiz order.
     */
    override fun invoke(quizIndex: Int, questions: List<*>) {
        // Empty chunks are dropped, so the list holds only quizzes that have questions.
        if (questions.isNotEmpty()) {
            quizzes.add(RaldaRelEvent(input.featureId, dailyStatFailQuiz.collectedFor, questions))
        }
    }
}
