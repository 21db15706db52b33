package app.scoring

import app.content.HazardPerceptionTest
import app.results.TapEvaluation

/** Scores hazard test taps against the test's hazard windows. */
object TapScorer {
    /**
     * A tap inside a window scores by which fifth of it it falls in: 5 in the first, 1 in the last,
     * with the offset from the window's start. A tap outside every window scores 0, with the offset
     * from the next window's start, or after the last window from its end. Null when the test has
     * no hazard windows.
     */
    @JvmStatic
    fun evaluateTap(test: HazardPerceptionTest, positionMillis: Long): TapEvaluation? {
        val windows = test.hazardRanges
        if (windows.isEmpty()) return null
        windows.forEachIndexed { index, (start, end) ->
            if (positionMillis in start..end) {
                val step = (end - start) / 5f
                val stepIndex = if (step > 0f) ((positionMillis - start) / step).toInt().coerceAtMost(4) else 0
                return TapEvaluation(index, positionMillis - start, 5 - stepIndex)
            }
        }
        val next = windows.indexOfFirst { positionMillis < it.first }
        return if (next >= 0) {
            TapEvaluation(next, positionMillis - windows[next].first, 0)
        } else {
            TapEvaluation(windows.lastIndex, positionMillis - windows.last().second, 0)
        }
    }
}
