package progress

/**
 * Failed question ids of a saved quiz: [fail] by daily stat date, [failQuiz] by daily stat id of
 * the recommended quiz that was retaken.
 */
data class DailyStatChanges(
    val fail: Map<String, List<String>>,
    val failQuiz: Map<String, List<String>>,
)
