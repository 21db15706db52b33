/*
 * Runs PremiumRefreshJob only while the activity is at least STARTED, cancelling the collection on
 * stop and starting a fresh one on each start.
 */
package app.main.tasks

import androidx.lifecycle.repeatOnLifecycle
import com.zalvovik.testapp.ui.MainActivity
import kotlinx.coroutines.flow.StateFlow

class PremiumWatchJob(
    private val activity: MainActivity,
    private val flow: StateFlow<*>,
    private val target: ClockCheckJob,
) {
    suspend fun run() = activity.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED) {
        PremiumRefreshJob(flow, target).run()
    }
}
