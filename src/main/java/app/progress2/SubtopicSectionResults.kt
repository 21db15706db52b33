/*
 * Progress result mapping each topic id to a course outcome, printed with a Subtopic label.
 */
package app.progress2

data class SubtopicSectionResults(
    override val results: Map<TopicId, CourseOutcome>
): ProgressResult<Map<TopicId, CourseOutcome>>() {
    override fun toString(): String = "Subtopic(results=$results)"
}
