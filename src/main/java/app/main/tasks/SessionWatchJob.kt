/*
 * Runs SessionRefreshJob only while the activity is at least STARTED, cancelling it on stop and
 * restarting it on each start.
 */
package app.main.tasks

import androidx.lifecycle.repeatOnLifecycle
import com.zalvovik.testapp.ui.MainActivity
import kotlinx.coroutines.flow.Flow

class SessionWatchJob(
    private val activity: MainActivity,
    private val flow: Flow<*>,
    private val source: SessionSource,
) {
    suspend fun run() = activity.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED) {
        SessionRefreshJob(flow, source).run()
    }
}
