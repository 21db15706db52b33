package filters

/** The question filters a practice quiz offers, in the order of [quiz.QuizFilter]. */
enum class FilterMode {
    All,
    Unattempted,
    Incorrect
}
