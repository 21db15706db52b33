/*
 * Progress result holding a per-topic map of nested progress results, printed with a CaseStudies
 * label.
 */
package app.progress2

data class CaseStudiesResults(
    override val results: Map<TopicId, ProgressResult<*>>
): ProgressResult<Map<TopicId, ProgressResult<*>>>() {
    override fun toString(): String = "CaseStudies(results=$results)"
}
