package quiz.ui

// Keys of the sections of the quiz customization list, in the order they are shown.
enum class QuizSection {
    Type,
    QuizMethod,
    TopicsFilter,
    SignCategoriesFilter,
    NumberOfQuestions,
    Other,
    Footer,
}
