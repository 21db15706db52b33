/*
 * A revision quiz for a whole topic, drawing its questions from the topic's
 * revisionQuestionReferences.
 */
package app.course

import app.content.Topic
import app.progress2.CollectionType

data class TopicRevisionQuiz(
    override val topic: Topic,
    override val questionsCollection: String,
    val free: Boolean
) : QuizItem(
    typeEnum = CollectionType.Topic,
    id = topic.id,
    quizTitle = topic.title,
    questionReferences = topic.revisionQuestionReferences
)
