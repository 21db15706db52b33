/*
 * Reacts to each result from a watched flow by reading its data as an AppConfig. When that config
 * is present and DocumentRefFactory builds no reference from it, a screen is opened with the
 * activity's analytics service; otherwise nothing happens.
 */
package app.main.tasks

import app.config4.AppConfig
import com.zalvovik.testapp.ui.MainActivity
import app.scheduling.DocumentRefFactory
import navigation.openScreen
import app.logging.Logger
import app.result.dataOrNull
import app.result.Result

class ClockSyncJob(private val activity: MainActivity) {
    suspend fun run(result: Result<*>) {
        // Trace log of the received state.
        result.toString()
        Logger.debug()
        val cfg = result.dataOrNull() as AppConfig?
        val service = activity.analyticsService
        if (cfg != null && DocumentRefFactory.create(cfg) == null) {
            openScreen(activity, true, service, false)
        }
    }
}
