package app.progress2

import app.ui2.AppUtils

/**
 * Course progress held as a single result container rather than a map keyed by topic.
 */
data class CourseResults(
    override val results: AppUtils<*>
): ProgressResult<AppUtils<*>>() {
    override fun toString(): String = "Course(results=$results)"
}
