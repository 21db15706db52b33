/*
 * Course outcome carrying a simple quiz result, tagged with the subtopic collection type.
 */
package app.progress2

data class SubtopicOutcome(val result: SimpleQuizResult): CourseOutcome(CollectionType.Subtopic) {
    override fun toString(): String = "Subtopic(result=$result)"
}
