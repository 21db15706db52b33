/*
 * Bundles one feature's topics, subtopics and quiz items; the LinkedHashMap fields keep insertion
 * order.
 */
package app.course

import app.content.Subtopic
import app.content.Topic

data class CourseContent(
    val featureId: String,
    val topics: LinkedHashMap<String, Topic>,
    val subtopics: LinkedHashMap<String, Subtopic>,
    val courseItems: ArrayList<QuizItem>
)
