/*
 * Request for per-filter quiz stats: a base feature and filter parameters.
 */
package quiz

data class GetQuizResultsStatsUseCaseInput(
    val baseFeatureId: String,
    val filterParameters: Map<String, QuizFilterStatsParameters>,
)
