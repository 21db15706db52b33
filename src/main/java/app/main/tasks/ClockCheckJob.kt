package app.main.tasks

import com.zalvovik.testapp.ui.MainActivity

class ClockCheckJob(private val activity: MainActivity) {
    suspend fun run(result: states.Result) {
        // Trace logs of the received state and of the current internet time.
        result.toString()
        f7.C_2.b()
        // Reads the clock after logging the result, so the two traces stay in this order.
        activity.internetClock.now().toString()
        f7.C_2.b()
    }
}
