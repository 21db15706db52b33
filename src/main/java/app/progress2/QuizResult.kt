package app.progress2

/**
 * A saved quiz result of either scoring kind: its document id, its feature and its answers.
 */
abstract class QuizResult {
    abstract var id: String
    abstract val featureId: String
    abstract val answers: Map<String, QuizQuestionAnswer>
}
