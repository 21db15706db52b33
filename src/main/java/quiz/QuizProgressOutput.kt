/*
 * Holds a feature's overall quiz progress plus progress maps keyed by subtopic, topic, sign and
 * sign category, each in insertion order; toString labels it Output and lists every field.
 */
package quiz

/**
 * Outputs all sign progress also!
 */
data class QuizProgressOutput(
    val featureId: String,
    val quizProgress: QuizTopicProgress,
    val subtopicProgress: LinkedHashMap<String, QuizTopicProgress>,
    val topicProgress: LinkedHashMap<String, QuizTopicProgress>,

    val signProgress: LinkedHashMap<String, QuizTopicProgress>,
    val signCategoryProgress: LinkedHashMap<String, QuizTopicProgress>
) {
    override fun toString(): String =
        "Output(featureId=$featureId, quizProgress=$quizProgress, subtopicProgress=$subtopicProgress, topicProgress=$topicProgress, signProgress=$signProgress, signCategoryProgress=$signCategoryProgress)"
}
