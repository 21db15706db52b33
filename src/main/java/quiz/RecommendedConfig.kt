package quiz

import app.progress2.RecommendedType

/**
 * Pairs a recommended type with its list of daily stat ids.
 */
data class RecommendedConfig(
    val type: RecommendedType,
    val dailyStatIds: List<String>
)
