package com.zalvovik.testapp

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.config.ClientDataQuery
import app.config3.PreferenceStore
import app.config4.ClientClassConfig
import app.result.Success
import app.di.AppComponent
import com.zalvovik.testapp.notifications.NotificationWorker
import com.zalvovik.testapp.ui.splash.SplashActivity
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.minus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import raldarel.RaldaRelQuizBuilder
import timber.log.Timber

/** The daily reminder: the main screen queues it outside the quiet hours, and it reminds of a quiz failed the day before. */
@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    private val defaultZone = TimeZone.getDefault()
    private val context = ApplicationProvider.getApplicationContext<TestApp>()
    private val app = context.generatedComponent() as AppComponent
    private val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @After fun restoreTheZone() = TimeZone.setDefault(defaultZone)

    /** Puts the device in the zone where it is now [hour] o'clock; returns that zone. */
    private fun localHour(hour: Int): ZoneOffset {
        val offset = Math.floorMod(hour - LocalDateTime.now(ZoneOffset.UTC).hour + 12, 24) - 12
        return ZoneOffset.ofHours(offset).also { TimeZone.setDefault(TimeZone.getTimeZone(it)) }
    }

    /**
     * Starts the app to its main screen, its WorkManager with the app's worker factory and a clock that follows the main
     * looper's (idling the looper past a delay runs the work); returns the queued reminder and its delay, which must
     * end at [runsAt] local time.
     */
    private fun startToMain(zone: ZoneOffset, runsAt: (LocalDateTime) -> LocalDateTime): Pair<WorkInfo, Duration> {
        val (wallStart, upStart) = System.currentTimeMillis() to SystemClock.uptimeMillis()
        AppStarter.newProcessWorkManager()
        // The process is the app's own, as on a device (Robolectric leaves the application's process name unset once Play
        // services' version is in the manifest, and WorkManager then runs no work here).
        WorkManager.initialize(context, Configuration.Builder().setWorkerFactory(context.workManagerConfiguration.workerFactory)
            .setClock { wallStart + SystemClock.uptimeMillis() - upStart }.setDefaultProcessName(context.packageName).build())
        // Robolectric keeps WorkManager's database from test to test; a new install has no work.
        WorkManager.getInstance(context).run { cancelAllWork().result.get(); pruneWork().result.get() }
        val before = Instant.now()
        AppStarter.startToMain()
        val after = Instant.now()
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("notificationWork").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        val delay = Duration.ofMillis(work.initialDelayMillis)
        val target = runsAt(LocalDateTime.ofInstant(before, zone)).toInstant(zone)
        assertTrue("$delay", delay >= Duration.between(after, target) && delay <= Duration.between(before, target))
        return work to delay
    }

    /** Writes the class's first failed-quiz date, [daysAgo] days before today, and waits until the app reads it. */
    private fun failedOn(daysAgo: Int) {
        val store = app.appDataRepository.get() as PreferenceStore
        val date = RaldaRelQuizBuilder.computeCutoff(null).minus(daysAgo, DateTimeUnit.DAY).toString()
        runBlocking { store.putValue(store.storesManager.getClassFlow("b"), "first_daily_fail_quiz_date", date, false) }
        val classConfig = (app.getClientClassConfigUseCase.get() as ClientDataQuery).stateFlow
        var rounds = 0
        while ((classConfig.value as Success<*>).let { (it.value as ClientClassConfig).values["first_daily_fail_quiz_date"] } != date && ++rounds < 20) AppStarter.idle()
    }

    /** Lets the looper's clock pass [time], then the app work until [work] has finished; returns its state. */
    private fun after(time: Duration, work: UUID): WorkInfo.State {
        shadowOf(Looper.getMainLooper()).idleFor(time)
        var state: WorkInfo.State
        // The worker runs on the app's background threads, which a busy machine may finish late.
        var rounds = 0
        do AppStarter.idle().also { state = WorkManager.getInstance(context).getWorkInfoById(work).get()!!.state }
        while (!state.isFinished && ++rounds < 20)
        return state
    }

    @Test fun atNightTheReminderWaitsForTheQuietEndAndRemindsOfYesterdaysFailedQuiz() {
        // Between midnight and the quiet end: today at 4 AM.
        val (work, delay) = startToMain(localHour(2)) { it.with(LocalTime.of(4, 0)) }
        failedOn(daysAgo = 1)
        assertNull(notifications.getNotification(1002))

        assertEquals(WorkInfo.State.SUCCEEDED, after(delay + Duration.ofMinutes(1), work.id))
        val reminder = notifications.getNotification(1002)
        assertEquals("Study reminder", reminder.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Time to practise", reminder.extras.getString(NotificationCompat.EXTRA_TEXT))
        assertEquals(SplashActivity::class.java.name, shadowOf(reminder.contentIntent).savedIntent.component!!.className)
    }

    @Test fun theRemindersTapOpensTheAppWhichLogsTheNotificationOpened() {
        val (work, delay) = startToMain(localHour(2)) { it.with(LocalTime.of(4, 0)) }
        failedOn(daysAgo = 1)
        assertEquals(WorkInfo.State.SUCCEEDED, after(delay + Duration.ofMinutes(1), work.id))
        // The tracker's attribution destination (Kochava) writes each event to the app's log.
        val logged = mutableListOf<String>()
        val tree = object : Timber.Tree() { override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message } }
        Timber.plant(tree)
        try {
            AppStarter.follow(Robolectric.buildActivity(SplashActivity::class.java, shadowOf(notifications.getNotification(1002).contentIntent).savedIntent).setup().get())
        } finally {
            Timber.uproot(tree)
        }
        assertTrue(logged.toString(), logged.any { it.startsWith("notification_opened") && "failed_yesterday" in it })
    }

    @Test fun atNoonTheReminderWaitsForTheNextQuietStartAndOnlyAQuizFailedYesterdayWithNotificationsOnIsReminded() {
        // Between 4 AM and the quiet start: the next day at 8 PM.
        startToMain(localHour(12)) { it.plusDays(1).with(LocalTime.of(20, 0)) }

        fun runNow() = after(Duration.ZERO, OneTimeWorkRequest.from(NotificationWorker::class.java).also { WorkManager.getInstance(context).enqueue(it) }.id)
        failedOn(daysAgo = 2)
        assertEquals(WorkInfo.State.SUCCEEDED, runNow())
        assertNull(notifications.getNotification(1002))
        failedOn(daysAgo = 1)
        notifications.setNotificationsEnabled(false)
        assertEquals(WorkInfo.State.SUCCEEDED, runNow())
        assertNull(notifications.getNotification(1002))
        notifications.setNotificationsEnabled(true)
        assertEquals(WorkInfo.State.SUCCEEDED, runNow())
        assertNotNull(notifications.getNotification(1002))
    }
}
