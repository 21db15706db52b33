package quiz.ui2

/**
 * Which part of a question is read aloud: everything, the question with its options, the current
 * answer, the question up to the next unread statements, or the explanation only.
 */
enum class StatementFilter {
    All,
    QuestionAndOptions,
    CurrentAnswer,
    QuestionUntilNextUnreadStatements,
    Explanation
}
