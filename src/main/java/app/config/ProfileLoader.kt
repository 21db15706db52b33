/*
 * Use case that increments the quiz completion count of the current class. It combines the repo's
 * class ids with the state holder's config, takes the first pair, and writes count plus one to
 * that class's store. If no pair arrives, it returns the holder's current count without writing.
 */
package app.config

import app.usecase.UseCase
import app.flow2.BaseStateViewModel
import app.logging.Logger
import app.config4.ClientClassConfig
import app.config3.PreferenceKeys
import app.config3.PreferenceStore
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.CoroutineDispatcher
import app.result.dataOrNull
import app.result.Result
import kotlinx.coroutines.flow.map

internal class ProfileLoader(
    scope: CoroutineDispatcher,
    logger: Logger,
    private val repo: GetClientConfigUseCase,
    private val stateHolder: BaseStateViewModel,
    private val store: PreferenceStore
) : UseCase<Unit, Int>(scope, logger) {

    override suspend fun execute(params: Unit): Int = load()

    /** Stores and returns the incremented quiz completion count of the current class. */
    suspend fun load(): Int {
        val pair = combine(
            repo.classIds,
            stateHolder.stateFlow.map { (it as Result<*>?).dataOrNull() ?: ClientClassConfig() },
            RemoteConfigCoroutine(0)
        ).firstOrNull() as Pair<*, *>?
        val count: Int
        // A null pair means a source flow completed without emitting, so the count is only read,
        // not incremented.
        if (pair == null) {
            val config = (stateHolder.stateFlow.value as Result<*>?).dataOrNull() as ClientClassConfig?
            count = config?.totalQuizComplete ?: 0
        } else {
            val classId = pair.first as String
            val config = pair.second as ClientClassConfig
            val next = config.totalQuizComplete + 1
            // The next > current test fails only on Int overflow, for example at Int.MAX_VALUE. An
            // empty classId also skips the write and returns the old count.
            count = if (classId.isNotEmpty() && next > config.totalQuizComplete) {
                (store.writePreference(
                    store.storesManager.getClassFlow(classId),
                    PreferenceKeys.totalQuizComplete,
                    next
                ) as Number).toInt()
            } else {
                config.totalQuizComplete
            }
        }
        return count
    }
}
