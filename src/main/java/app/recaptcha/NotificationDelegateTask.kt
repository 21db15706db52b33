package app.recaptcha

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * Hands the app's notifications to Play services (or takes them back) and records that this was
 * done in the messaging prefs; completes [completion] when finished.
 */
@RequiresApi(Build.VERSION_CODES.Q)
class NotificationDelegateTask(
    private val context: Context,
    private val enabled: Boolean,
    private val completion: TaskCompletionSource<Void?>,
) : Runnable {
    override fun run() {
        try {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (enabled) {
                manager.notificationDelegate = GMS_PACKAGE
            } else if (manager.notificationDelegate == GMS_PACKAGE) {
                manager.notificationDelegate = null
            }
            context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).edit()
                .putBoolean("proxy_notification_initialized", true).apply()
        } finally {
            completion.trySetResult(null)
        }
    }

    private companion object {
        const val GMS_PACKAGE = "com.google.android.gms"
    }
}
