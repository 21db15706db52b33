/*
 * Progress result holding a per-topic map of nested progress results, printed with a JalleRo
 * label.
 */
package app.progress2

data class JalleRoResults(
    override val results: Map<TopicId, ProgressResult<*>>
): ProgressResult<Map<TopicId, ProgressResult<*>>>() {
    override fun toString(): String = "JalleRo(results=$results)"
}
