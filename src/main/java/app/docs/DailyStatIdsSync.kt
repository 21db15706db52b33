/*
 * Two suspend functions taking (classId, uid) and returning Idle delete stored data through the
 * repository held by a GetFeatureFlowsUseCase. One removes the feature result document for
 * featurePathId. The other deletes daily stat documents keyed by date strings: today and the 30
 * days before, in the system time zone. That id list is stored on the use case's dailyStatIds
 * field so that a later call can reuse it.
 */
package app.docs

import app.result.Idle
import app.data.stats.deleteDailyStats
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.toLocalDateTime

/**
 * Removes the stored feature result document of the given class and user.
 */
class FeatureResultRemover(
    private val repository: GetFeatureFlowsUseCase,
    private val featurePathId: String
) : suspend (String, String) -> Idle {

    override suspend fun invoke(classId: String, uid: String): Idle {
        repository.repository.deleteFeatureResult(uid, classId, featurePathId)
        return Idle
    }

}

class DailyStatIdsSync(
    private val repository: GetFeatureFlowsUseCase,
    private val featurePathId: String
) : suspend (String, String) -> Idle {

    override suspend fun invoke(classId: String, uid: String): Idle {
        val date = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
        val dateString = date.toString()
        val cachedIds = repository.dailyStatIds
        // The stored list is reused only when its last entry equals today's date string; otherwise
        // a fresh list is built and written back.
        val list = if (cachedIds?.last() == dateString) {
            repository.logger.debug(
                "rebuilding last 31 daily stat ids",
                repository.tag
            )
            repository.dailyStatIds ?: emptyList()
        } else {
            // Today is added first and older days follow, so the ids run newest to oldest: today
            // plus 30 earlier dates, 31 in all.
            buildList {
                add(dateString)
                // ids of the 30 days before today
                for (i in 1..30) {
                    add(date.minus(i, DateTimeUnit.DAY).toString())
                }
            }.also {
                repository.dailyStatIds = it
            }
        }
        // An empty list skips the delete call.
        list.ifEmpty { null }?.also { ids ->
            repository.repository.deleteDailyStats(
                ids,
                uid,
                classId,
                featurePathId
            )
        }
        return Idle
    }

}
