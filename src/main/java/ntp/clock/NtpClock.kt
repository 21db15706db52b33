package ntp.clock

import android.content.Context
import com.lyft.kronos.AndroidClockFactory
import com.lyft.kronos.KronosClock
import kotlinx.datetime.Instant
import timber.log.Timber

/**
 * Ntp clock backed by Kronos, synced in the background on creation.
 */
class NtpClock(context: Context) {
    val clock: KronosClock = AndroidClockFactory.createKronosClock(context)

    /**
     * Sync starts in the background at construction, so now() may return the device clock's time
     * until the first sync completes.
     */
    init {
        Timber.d("Initializing ntp service")
        clock.syncInBackground()
    }

    fun now(): Instant = Instant.fromEpochMilliseconds(clock.getCurrentTimeMs())
}
