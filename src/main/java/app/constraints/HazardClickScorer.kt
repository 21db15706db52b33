package app.constraints

import app.content.HazardPerceptionTest
import kotlin.math.floor

/**
 * Scores a tap against two neighbouring hazard windows [a] and [b]: a tap before b starts belongs
 * to a, a later one to b only when b is the last window (else null, so the next pair decides).
 * Inside its window the tap scores 5 down to 1 by fifths of the window, outside it 0.
 */
class HazardClickScorer(
    private val test: HazardPerceptionTest,
    private val clickMillis: Long
) : (Int, Int) -> ClickResult? {
    override fun invoke(a: Int, b: Int): ClickResult? {
        val ranges = test.hazardRanges
        val index = when {
            clickMillis < ranges[b].first -> a
            b == ranges.lastIndex -> b
            else -> return null
        }
        val (start, end) = ranges[index]
        val score = if (clickMillis in start..end) {
            (5 - floor((clickMillis - start) / ((end - start).toFloat() / 5)).toInt()).coerceAtLeast(1)
        } else {
            0
        }
        return ClickResult(index, score, clickMillis - start)
    }
}
