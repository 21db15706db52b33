/*
 * Progress result mapping each topic id to a course outcome, printed with a Quiz label.
 */
package app.progress2

data class QuizSectionResults(
    override val results: Map<TopicId, CourseOutcome>
): ProgressResult<Map<TopicId, CourseOutcome>>() {
    override fun toString(): String = "Quiz(results=$results)"
}
