/*
 * Pairs case study topics with their quiz results, both maps keyed by collection id.
 */
package app.casestudy

import app.content.CaseStudyTopic
import app.progress2.SimpleQuizResult

internal data class GetCaseStudiesProgressInput(
    val topics: Map<String, CaseStudyTopic>,
    val results: Map<String, SimpleQuizResult>
)
