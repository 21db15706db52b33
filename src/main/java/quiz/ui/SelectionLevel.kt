package quiz.ui

// The three selection lists of the customization screen, matched by ordinal in updateSelection.
enum class SelectionLevel {
    Subtopics,
    Topics,
    Categories,
}
