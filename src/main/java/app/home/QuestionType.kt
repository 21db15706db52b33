package app.home

/**
 * The kind of a legacy quiz, stored by name. ART quizzes hold road-sign questions; an ORGANIC
 * result is a plain score rather than a percentage.
 */
enum class QuestionType {
    NORMAL,
    IMPORTANT_QUESTIONS,
    ART,
    ORGANIC,
}
