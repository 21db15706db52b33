package quiz

/**
 * An action on the quiz result screen; None and Dismiss trigger no callback.
 */
enum class QuizAction {
    None,
    Primary,
    Question,
    Secondary,
    Dismiss,
}
