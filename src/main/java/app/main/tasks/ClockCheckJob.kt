package app.main.tasks

import com.zalvovik.testapp.ui.MainActivity
import app.logging.Logger
import app.result.Result

class ClockCheckJob(private val activity: MainActivity) {
    suspend fun run(result: Result<*>) {
        // Trace logs of the received state and of the current internet time.
        result.toString()
        Logger.debug()
        // Reads the clock after logging the result, so the two traces stay in this order.
        activity.ntpClock.now().toString()
        Logger.debug()
    }
}
