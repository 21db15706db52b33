/*
 * Progress result mapping each topic id to a nested progress result, labelled Quiz.
 */
package app.progress2

data class QuizResults(
    override val results: Map<TopicId, ProgressResult<*>>
): ProgressResult<Map<TopicId, ProgressResult<*>>>() {
    override fun toString(): String = "Quiz(results=$results)"
}
