package app.quiz.state

/**
 * A revision quiz made of earlier failed questions: FailedYesterday or FailedPreviously.
 */
sealed class FailedQuestions(questionIds: List<*>)
