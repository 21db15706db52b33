/*
 * Progress result mapping each topic id to a course outcome, printed with a Topic label.
 */
package app.progress2

data class TopicSectionResults(
    override val results: Map<TopicId, CourseOutcome>
): ProgressResult<Map<TopicId, CourseOutcome>>() {
    override fun toString(): String = "Topic(results=$results)"
}
