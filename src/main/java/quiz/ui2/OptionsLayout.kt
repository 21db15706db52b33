package quiz.ui2

/**
 * How a multiple-choice question lays out its options: one per row, or wrapped in a flow row.
 */
enum class OptionsLayout {
    Column,
    FlowRow
}
