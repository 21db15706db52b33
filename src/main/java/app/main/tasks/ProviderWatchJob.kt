/*
 * Runs RefreshSuspendJob only while the activity is RESUMED, so collection stops when the activity
 * pauses and starts again on each resume.
 */
package app.main.tasks

import androidx.lifecycle.repeatOnLifecycle
import com.zalvovik.testapp.ui.MainActivity
import kotlinx.coroutines.flow.Flow

class ProviderWatchJob(
    private val activity: MainActivity,
    private val state: Flow<*>,
    private val callback: RefreshHandler,
) {
    suspend fun run() = activity.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.RESUMED) {
        RefreshSuspendJob(state, callback).run()
    }
}
