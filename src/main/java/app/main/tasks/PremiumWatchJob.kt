package app.main.tasks

import androidx.lifecycle.repeatOnLifecycle
import com.zalvovik.testapp.ui.MainActivity

class PremiumWatchJob(
    private val activity: MainActivity,
    private val flow: Nc.t0_2,
    private val target: ClockCheckJob,
) {
    /**
     * Collection restarts on each start and is cancelled when the activity stops.
     */
    suspend fun run() = activity.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED) {
        PremiumRefreshJob(flow, target).run()
    }
}
