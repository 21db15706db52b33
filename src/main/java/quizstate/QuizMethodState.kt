package quizstate

/** The quiz screen's state as far as images need it: the quiz method picks the image variant. */
data class QuizMethodState(val quizMethod: String)
