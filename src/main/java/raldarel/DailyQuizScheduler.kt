package raldarel

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.util2.ConstantsHolder
import com.zalvovik.testapp.notifications.NotificationWorker
import kotlin.time.Duration
import kotlin.time.toJavaDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Queues the daily quiz notification as the unique work "notificationWork"; a queued one is kept.
 * A null [initialDelay] runs it at once. A failure (no WorkManager) is logged only.
 */
suspend fun RaldaRelQuizBuilder.scheduleSync(context: Context, initialDelay: Duration?) {
    withContext(Dispatchers.Default) {
        try {
            val builder = OneTimeWorkRequestBuilder<NotificationWorker>()
            if (initialDelay != null) {
                builder.setInitialDelay(initialDelay.toJavaDuration())
            }
            WorkManager.getInstance(context)
                .enqueueUniqueWork("notificationWork", ExistingWorkPolicy.KEEP, builder.build())
        } catch (e: Exception) {
            ConstantsHolder.defaultInstance.error("scheduleSync", e)
        }
    }
}
