package app.course

/**
 * The ids of a quiz's questions not yet answered correctly; empty when the quiz is complete.
 */
data class UnansweredQuestions(val questions: List<String>)
