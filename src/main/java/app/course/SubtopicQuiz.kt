/*
 * A quiz item for one subtopic. It takes its id, title and question references from that subtopic
 * and adds an overall position and a free flag.
 */
package app.course

import app.content.Subtopic
import app.content.Topic
import app.progress2.CollectionType

data class SubtopicQuiz(
    val subtopic: Subtopic,
    override val questionsCollection: String,
    override val topic: Topic,
    val overallIndex: Int,
    val free: Boolean
) : QuizItem(
    typeEnum = CollectionType.Subtopic,
    id = subtopic.id,
    quizTitle = subtopic.title,
    questionReferences = subtopic.questionReferences
)
