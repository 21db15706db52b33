package app.quiz

/** The ways a feature's quiz can run, as stored under its "quiz_method" value. */
object QuizMethods {
    val all: List<String> = listOf("practice", "exam")
}
