package app.results

/**
 * How one tap scored against a hazard: hazardNumber is the hazard's index, timeDiffMillis the tap's
 * offset from its window (negative before the window opens), score 0 to 5.
 */
data class TapEvaluation(
    @JvmField val hazardNumber: Int,
    @JvmField val timeDiffMillis: Long,
    @JvmField val score: Int,
)
