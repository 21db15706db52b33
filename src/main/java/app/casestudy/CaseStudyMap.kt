package app.casestudy

/** The case studies of a feature by id. */
data class CaseStudyMap(val results: Map<String, *>)
