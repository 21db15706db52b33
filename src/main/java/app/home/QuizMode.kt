package app.home

/** The kinds of quiz; each has its name in quiz_mode_name_<ordinal>. */
enum class QuizMode {
    Practice,
    Exam,
    Mixed,
    Revision,
    Signs
}
