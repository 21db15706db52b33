package app.home

/**
 * A section of the home screen, each backed by one feature.
 */
enum class TestType {
    TheoryCourse,
    CaseStudies,
    JalleRo,
    Signs,
    DefaultTest,
    Bilteknik,
}
