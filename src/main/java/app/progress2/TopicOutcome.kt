/*
 * Course outcome carrying a simple quiz result, tagged with the topic collection type.
 */
package app.progress2

data class TopicOutcome(val result: SimpleQuizResult): CourseOutcome(CollectionType.Topic) {
    override fun toString(): String = "Topic(result=$result)"
}
