package app.progress2

/**
 * One question's answer in a simple quiz result: the same answer a fixed-score result keeps.
 */
typealias AnswerSummary = QuizQuestionAnswer
