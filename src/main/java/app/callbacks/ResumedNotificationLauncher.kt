/*
 * Each time the activity resumes, this looks up the unique work notificationWork and asks the quiz
 * builder whether to schedule another run. If so, it computes a delay to the next allowed local
 * time, using a fixed 00:00–04:00 window and the quiet bounds from NotificationWorker. It then
 * enqueues a one-time NotificationWorker under the same unique name. Errors are logged and
 * swallowed.
 */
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
import kotlinx.datetime.toLocalDateTime
import kotlinx.coroutines.flow.first
import app.logging.Logger
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toJavaLocalTime
import kotlinx.datetime.toKotlinInstant
import kotlinx.datetime.toKotlinLocalTime
import kotlinx.datetime.toKotlinTimeZone

/**
 * This suspends for as long as repeatOnLifecycle runs, repeating the scheduling pass on every
 * transition to RESUMED.
 */
internal suspend fun resumedNotificationLauncher(
    lifeCycleOwner: MainActivity,
    context: MainActivity,
    raldaRelBuilder: RaldaRelQuizBuilder
) {
    lifeCycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        try {
            android.support.v4.media.session.b.cancelNotifications(context)
            val workManager = WorkManager.getInstance(context)
            // first() takes only the current emission of the work-info flow, so this suspends once
            // rather than observing later changes.
            val workInfos = workManager.getWorkInfosForUniqueWorkFlow("notificationWork").first()
            // This is null when no notificationWork item is RUNNING, and the builder receives that
            // null unchanged.
            val runningWork = workInfos?.firstOrNull { it.state == WorkInfo.State.RUNNING }
            Objects.toString(runningWork)
            Logger.debug()
            val qualifies = withContext(Dispatchers.Default) {
                raldaRelBuilder.ResponseCode(runningWork)
            }
            // Returning ends only this resumed pass, and the block runs again on the next resume.
            if (!qualifies) return@repeatOnLifecycle
            val initialDelay = withContext(Dispatchers.Default) {
                val zone = ZoneId.systemDefault()
                val tz = zone.toKotlinTimeZone()
                // Now is read from the UTC clock and turned into wall-clock time in the default
                // zone, so every window below compares local times.
                val instant = Clock.systemUTC().instant().toKotlinInstant()
                val now = instant.toLocalDateTime(tz)
                val time = now.toJavaLocalDateTime().toLocalTime()
                val t = time.toKotlinLocalTime()
                val quietStart = NotificationWorker.quietStart
                val quietEnd = NotificationWorker.quietEnd
                val start = LocalTime(0, 0, 0, 0)
                val end = LocalTime(4, 0, 0, 0)
                t.toString()
                start.toString()
                end.toString()
                Objects.toString(quietStart)
                Objects.toString(quietEnd)
                Logger.debug()
                when {
                    // between 12am and 4am
                    t.compareTo(start) >= 0 && t.compareTo(end) < 0 -> {
                        // For example, at 01:30 on day D the target is quietEnd on day D itself.
                        val localDate = now.date
                        val dateTime = LocalDateTime(localDate, quietEnd)
                        Logger.debug()
                        dateTime.toString()
                        Logger.verbose()
                        // Subtracting Instants gives a kotlin Duration from now until the target
                        // wall-clock time, resolved in the same zone.
                        val span = dateTime.toInstant(tz) - instant
                        span
                    }
                    // between 4am and the quiet start
                    t.compareTo(end) >= 0 && t.compareTo(quietStart) < 0 -> {
                        // the next day
                        val localDate = now.date.plus(1, DateTimeUnit.DAY)
                        // For example, at 10:00 on day D the delay runs until quietStart on day
                        // D+1.
                        val dateTime = LocalDateTime(localDate, quietStart)
                        Logger.debug()
                        dateTime.toString()
                        Logger.verbose()
                        val span = dateTime.toInstant(tz) - instant
                        span
                    }
                    // at or after the quiet end
                    time >= quietEnd.toJavaLocalTime() -> {
                        // the next day
                        val localDate = now.date.plus(1, DateTimeUnit.DAY)
                        // This branch is reached only when time is at or after both 04:00 and
                        // quietStart and also at or after quietEnd.
                        val dateTime = LocalDateTime(localDate, quietEnd)
                        Logger.debug()
                        dateTime.toString()
                        Logger.verbose()
                        val span = dateTime.toInstant(tz) - instant
                        span
                    }
                    else -> {
                        Logger.verbose()
                        // This is the fallback when no branch matched, such as a time at or after
                        // quietStart but before quietEnd.
                        24.hours
                    }
                }
            }
            initialDelay.toString()
            Logger.debug()
            val requestBuilder = androidx.work.OneTimeWorkRequest.Builder(NotificationWorker::class.java)
            requestBuilder.setInitialDelay(initialDelay.toJavaDuration())
            // KEEP leaves any pending or running notificationWork in place and drops this new
            // request.
            val workRequest = requestBuilder.build()
            // unique work "notificationWork" with the existing-work policy 1
            workManager.enqueueUniqueWork("notificationWork", ExistingWorkPolicy.KEEP, listOf(workRequest))
        } catch (e: Throwable) {
            // Any Throwable from the lookup, the builder or the enqueue is logged here, so the
            // loop survives until the next resume.
            Logger.error()
            Logger.error()
        }
    }
}
