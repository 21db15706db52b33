/*
 * Per-filter stats for a base feature, kept in insertion order.
 */
package quiz

data class GetQuizResultsStatsUseCaseOutput(
    val baseFeatureId: String,
    val filterStats: LinkedHashMap<String, QuizFilterStats>,
)
