/*
 * Holds three optional topic-progress parameter sets for quiz, subtopic and topic. Any of them may
 * be null, and equality compares them field by field.
 */
package app.home

class SelectableTopics(
    val quiz: QuizTopicProgressParameters?,
    val subtopic: QuizTopicProgressParameters?,
    val topic: QuizTopicProgressParameters?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectableTopics) return false
        if (quiz != other.quiz) return false
        if (subtopic != other.subtopic) return false
        if (topic != other.topic) return false
        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0. With all three null the hash is 0, and with only topic set it
        // equals topic's hash.
        var result = quiz?.hashCode() ?: 0
        result = 31 * result + (subtopic?.hashCode() ?: 0)
        result = 31 * result + (topic?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SelectableTopics(quiz=$quiz, subtopic=$subtopic, topic=$topic)"
    }
}
