package app.progress2

/**
 * How a saved result is scored: quizzes (and quiz items of a course) use a fixed score.
 */
enum class ScoringType {
    Default,
    FixedScore,
}
