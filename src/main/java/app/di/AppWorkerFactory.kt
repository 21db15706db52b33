package app.di

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.config.ClientDataQuery
import com.zalvovik.testapp.notifications.NotificationWorker
import raldarel.RaldaRelQuizBuilder

/**
 * Builds NotificationWorker with its injected arguments from the app component, as Hilt's worker
 * factory does for an @AssistedInject worker; any other worker gets WorkManager's default.
 */
class AppWorkerFactory(private val app: AppComponent) : WorkerFactory() {

    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
        if (workerClassName == NotificationWorker::class.java.name) {
            NotificationWorker(
                appContext,
                workerParameters,
                app.getClientClassConfigUseCase.get() as ClientDataQuery,
                app.raldaRelQuizBuilder.get() as RaldaRelQuizBuilder
            )
        } else {
            null
        }
}
