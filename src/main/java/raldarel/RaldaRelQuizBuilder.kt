/*
 * Produces a StateFlow of the current quiz day in local time, where each day starts at 4 AM.
 * createFlow drops consecutive repeated dates from the engine flow and shares them in flowScope
 * only while there are subscribers. The StateFlow is seeded with computeCutoff for the moment
 * createFlow runs.
 */
package raldarel

import raldarel.FlowBlock
import raldarel.DateFlow
import androidx.work.WorkInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class RaldaRelQuizBuilder(
    private val flowScope: CoroutineScope,
    rootId: Long
) {
    private val engine: DateFlow = DateFlow(1, flow(FlowBlock(rootId, null)), this)

    fun createFlow(): StateFlow<LocalDate> {
        val flow = engine.distinctUntilChanged()
        return flow
            .stateIn(
                scope = flowScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = computeCutoff(this)
            )
    }

    /** Whether to schedule the reminder on a resume: only while no reminder work is running. */
    fun ResponseCode(runningWork: WorkInfo?): Boolean = runningWork == null

    companion object {
        fun computeCutoff(
            builder: RaldaRelQuizBuilder?,
            time: Instant = Clock.System.now()
        ): LocalDate {
            // the date rolls over at 4 AM local time
            val cutoffHour = (-4).toDuration(DurationUnit.HOURS)

            val z = TimeZone.currentSystemDefault()

            // Shifting the instant back four hours before converting it makes local times from
            // midnight to 03:59 count as the previous date. For example, 03:30 becomes 23:30 of
            // the day before, and 04:00 becomes 00:00 of the same day.
            val dateTime = time.plus(cutoffHour)
                .toLocalDateTime(z)
            return dateTime.date
        }
    }
}
