/*
 * Progress result wrapping one nested progress result for a course.
 */
package app.progress2

data class CourseResults(
    override val results: ProgressResult<*>
): ProgressResult<ProgressResult<*>>() {
    override fun toString(): String = "Course(results=$results)"
}
