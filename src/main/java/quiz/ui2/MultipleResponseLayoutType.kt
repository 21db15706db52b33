package quiz.ui2

/**
 * How a multiple-response question lays out its options: as yes/no rows, or listing only the
 * correct ones.
 */
enum class MultipleResponseLayoutType {
    YesNo,
    OnlyCorrect
}
