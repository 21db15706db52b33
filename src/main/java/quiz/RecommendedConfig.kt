package quiz

import app.progress2.DailyStatus

/**
 * Pairs a recommended type with its list of daily stat ids.
 */
data class RecommendedConfig(
    val type: DailyStatus,
    val dailyStatIds: List<String>
)
