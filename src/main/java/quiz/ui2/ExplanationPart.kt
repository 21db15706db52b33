package quiz.ui2

/** The two halves of a question's spoken texts: the question itself and its explanation. */
enum class ExplanationPart {
    Question,
    Explanation
}
