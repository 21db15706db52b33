/*
 * Course outcome carrying a fixed-score quiz result, tagged with the quiz collection type.
 */
package app.progress2

data class QuizOutcome(val result: FixedScoreQuizResult): CourseOutcome(CollectionType.Quiz) {
    override fun toString(): String = "Quiz(result=$result)"
}
