package app.progress2

/**
 * Why a quiz was started: a plain quiz or a recommended one (see QuizTrigger).
 */
enum class RecommendedType {
    Default,
    Recommended,
}
