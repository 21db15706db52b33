package app.progress2

/**
 * The results collection a feature's progress is stored in.
 */
enum class CollectionType {
    Quiz,
    Subtopic,
    Topic,
    CaseStudyTopics,
    HazardPerceptionTests,
}
