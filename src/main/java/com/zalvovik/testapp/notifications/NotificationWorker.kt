/*
 * A WorkManager coroutine worker that, when notifications are enabled, waits until the client
 * config state stops loading and hands a successful value to SwitchFunction. The state flow and
 * RaldaRelQuizBuilder arrive through assisted injection alongside the context and worker
 * parameters. Disabled notifications end the work with success rather than failure, while any
 * exception, including a failed state rethrown from onFailure, is logged and becomes
 * Result.failure().
 */
package com.zalvovik.testapp.notifications

import app.config.ClientDataQuery
import raldarel.RaldaRelQuizBuilder
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.result.onSuccess
import app.result.onFailure
import app.result.Loading
import app.callbacks.SwitchFunction
import app.result.Result as StateResult
import kotlinx.coroutines.flow.first
import app.util2.ConstantsHolder
import kotlinx.datetime.LocalTime

class NotificationWorker @AssistedInject constructor(

    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,

    getClientClassConfigUseCase: ClientDataQuery,
    getDailyStatDate: RaldaRelQuizBuilder

) : CoroutineWorker(appContext, workerParams) {

    /**
     * Only the flow is kept; the use case itself is not stored.
     */
    private val dispatcher = getClientClassConfigUseCase.stateFlow
    val raldaRelQuizBuilder = getDailyStatDate

    /**
     * Lazy so applicationContext is read only when doWork first needs the manager.
     */
    val notificationManager by lazy { NotificationManagerCompat.from(applicationContext) }

    override suspend fun doWork(): ListenableWorker.Result {

        val defLogger = ConstantsHolder.defaultInstance

        defLogger.debug("START")

        return try {

            // Checked before waiting on the flow, so with notifications off the state is never
            // loaded.
            if (!notificationManager.areNotificationsEnabled()) {
                defLogger.info("NotificationManager areNotificationsEnabled == FALSE")
                return ListenableWorker.Result.success()
            }

            // Suspends until the dispatcher emits a loaded value; a failure result is rethrown
            // so the catch below turns it into Result.failure().
            (dispatcher.first { it != null && it !is Loading } as StateResult<*>).onSuccess { SwitchFunction(this, 0)(it) }.onFailure { f ->
                throw f
            }

            // Reached only when the state was not a failure.
            defLogger.debug("END")

            ListenableWorker.Result.success()

        } catch (e: Exception) {

            defLogger.error("ERROR")
            defLogger.error(e)

            // Every exception caught here is logged twice, as a message and as the throwable,
            // before the failure result.
            ListenableWorker.Result.failure()
        }
    }

    companion object {

        val quietEnd = LocalTime(4, 0, 0, 0)
        /**
         * quietStart is later in the day than quietEnd, so the period they bound crosses midnight:
         * 20:00 to 04:00.
         */
        val quietStart = LocalTime(20, 0, 0, 0)
    }
}
