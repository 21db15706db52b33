package app.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalvovik.testapp.notifications.NotificationWorker
import com.zalvovik.testapp.ui.MainActivity
import raldarel.RaldaRelQuizBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.Clock
import java.time.ZoneId
import java.util.Objects
import kotlin.time.Duration.Companion.hours
import kotlin.time.toJavaDuration

/**
 * Runs for as long as the suspending caller lives; the block restarts each time the activity
 * reaches RESUMED and is cancelled when it drops below.
 */
internal suspend fun resumedNotificationLauncher(
    lifeCycleOwner: MainActivity,
    context: MainActivity,
    raldaRelBuilder: RaldaRelQuizBuilder
) {
    lifeCycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        try {
            android.support.v4.media.session.b.z(context)
            val workManager = c4.r_2.a(context)
            val workInfos = Nc.v_2.p(workManager.b())
            val runningWork = workInfos?.firstOrNull { it.l == 1 }
            Objects.toString(runningWork)
            f7.C_2.b()
            // The builder call runs off the main thread; when it returns false, nothing is
            // scheduled on this resume.
            val qualifies = withContext(Dispatchers.Default) {
                raldaRelBuilder.ResponseCode(runningWork)
            }
            if (!qualifies) return@repeatOnLifecycle
            // Picks the delay before the worker first runs, measured from the current instant to a
            // local date-time in the system zone.
            val initialDelay = withContext(Dispatchers.Default) {
                val zone = ZoneId.systemDefault()
                val tz = Vc.z_2.b(zone)
                val instant = Vc.p_2(Clock.systemUTC().instant())
                val now = v2.c_2.q(instant)
                val time = now.a.toLocalTime()
                val t = Vc.y_2(time)
                val quietStart = NotificationWorker.quietStart
                val quietEnd = NotificationWorker.quietEnd
                val start = Vc.y_2(0, 0, 0, 0)
                val end = Vc.y_2(4, 0, 0, 0)
                t.toString()
                start.toString()
                end.toString()
                Objects.toString(quietStart)
                Objects.toString(quietEnd)
                f7.C_2.b()
                when {
                    // between 12am and 4am
                    t.a(start) >= 0 && t.a(end) < 0 -> {
                        val localDate = now.a()
                        val dateTime = Vc.w_2(localDate, quietEnd)
                        f7.C_2.b()
                        dateTime.toString()
                        f7.C_2.m()
                        val span = B5.i_2.S(dateTime, tz).b(instant)
                        span
                    }
                    // between 4am and the quiet start
                    t.a(end) >= 0 && t.a(quietStart) < 0 -> {
                        // the next day
                        val localDate = Vc.t_2.c(now.a(), 1, Vc.k.a)
                        val dateTime = Vc.w_2(localDate, quietStart)
                        f7.C_2.b()
                        dateTime.toString()
                        f7.C_2.m()
                        val span = B5.i_2.S(dateTime, tz).b(instant)
                        span
                    }
                    // at or after the quiet end
                    time >= quietEnd.a -> {
                        // the next day
                        val localDate = Vc.t_2.c(now.a(), 1, Vc.k.a)
                        val dateTime = Vc.w_2(localDate, quietEnd)
                        f7.C_2.b()
                        dateTime.toString()
                        f7.C_2.m()
                        val span = B5.i_2.S(dateTime, tz).b(instant)
                        span
                    }
                    else -> {
                        f7.C_2.m()
                        24.hours
                    }
                }
            }
            initialDelay.toString()
            f7.C_2.b()
            val requestBuilder = f8.r_2(NotificationWorker::class.java)
            val workSpec = requestBuilder.b_2 as k4.n
            // Negative-free millisecond delay; adding it to the current wall-clock time must stay
            // below Long.MAX_VALUE, otherwise the request is rejected before it is built.
            workSpec.g = initialDelay.toJavaDuration().toMillis()
            if (Long.MAX_VALUE - System.currentTimeMillis() <= workSpec.g) {
                throw IllegalArgumentException("The given initial delay is too large and will cause an overflow!")
            }
            val workRequest = requestBuilder.k()
            // unique work "notificationWork" with the existing-work policy 1
            c4.o_2(workManager, "notificationWork", 1, listOf(workRequest)).X()
        } catch (e: Throwable) {
            f7.C_2.q()
            f7.C_2.j()
        }
    }
}
