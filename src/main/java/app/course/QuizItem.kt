package app.course

import app.content.Topic
import app.progress2.CollectionType

/**
 * A quiz of the course: a subtopic's quiz or a topic's revision quiz, with the collection its
 * results go to.
 */
sealed class QuizItem(
    val typeEnum: CollectionType,
    val id: String,
    val quizTitle: String,
    val questionReferences: List<String>
) {
    abstract val questionsCollection: String
    abstract val topic: Topic
}
