/*
 * Scores each stored result against its test's hazard frames and emits Loading, then the totals,
 * to the given collector. Results whose id has no matching test are ignored. totalQuestions counts
 * every test in the input, answered or not.
 */
package app.jallero

import app.result.Result
import app.result.Loading
import app.result.Success
import kotlinx.coroutines.flow.FlowCollector

class GetJalleRoProgressCoroutine(private val input: GetJalleRoProgressInput) {
    suspend operator fun invoke(collector: FlowCollector<Result<JalleRoProgress>>) {
        collector.emit(Loading)

        val totalQuestions = input.jalleRo.size
        var totalPassed = 0
        val byMisaToId = mutableMapOf<String, MisaToScore>()
        input.results.forEach { entry ->
            val misaToId = entry.key
            val misaTo = input.jalleRo[misaToId]
            if (misaTo != null) {
                val totalHazards = misaTo.hazardFrames.size
                // Each hazard frame is worth up to 5 points.
                val totalPossibleScore = totalHazards * 5
                var misaToTotalScore = 0
                var passedMisaTo = true
                // Frames with no stored result score 0. For example, three frames with scores [5,
                // 3] give [5, 3, 0], a total of 8 of 15, and fail because one frame is below 3.
                val scores = (0 until totalHazards).map { frameIndex ->
                    val result = entry.value.validResults.getOrNull(frameIndex)
                    val score = result?.score ?: 0
                    misaToTotalScore += score
                    passedMisaTo = score >= 3 && passedMisaTo
                    score
                }
                if (passedMisaTo) {
                    totalPassed++
                }
                byMisaToId[misaToId] = MisaToScore(misaToTotalScore, totalPossibleScore, passedMisaTo, scores)
            }
        }
        val jalleRoProgress = JalleRoProgress(totalQuestions, totalPassed, byMisaToId)
        collector.emit(Success(jalleRoProgress))
    }
}
