package quiz.ui2

/** The quiz page's bottom action for the shown question. */
enum class QuizState { Loading, Done, Next, Check, None }
