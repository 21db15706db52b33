/*
 * Holds a case study topic, whether it is free, and a collection type that defaults to case study
 * topics.
 */
package app.casestudy

import app.content.CaseStudyTopic
import app.progress2.CollectionType

data class CaseStudyItem(
    val caseStudyTopic: CaseStudyTopic,
    val free: Boolean,
    val featureResultCollection: CollectionType = CollectionType.CaseStudyTopics
)
