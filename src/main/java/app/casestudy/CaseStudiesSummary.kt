package app.casestudy

import app.course.UnansweredQuestions

/**
 * Case-study progress: how many topics are done out of all, and the unanswered questions per topic.
 */
data class CaseStudiesSummary(
    val totalTopics: Int,
    val completedTopics: Int,
    val topics: Map<String, UnansweredQuestions>
)
