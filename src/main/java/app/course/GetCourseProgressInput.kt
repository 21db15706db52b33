/*
 * Holds the topics and subtopics, keyed and ordered, plus quiz results keyed by topic and by
 * subtopic.
 */
package app.course

import app.progress2.SimpleQuizResult
import app.content.Subtopic
import app.content.Topic

data class GetCourseProgressInput(
    val topics: LinkedHashMap<String, Topic>,
    val subtopics: LinkedHashMap<String, Subtopic>,
    val topicResults: Map<String, SimpleQuizResult>,
    val subtopicResults: Map<String, SimpleQuizResult>,
)
