/*
 * Maps the notification permission onto PermissionStatus for an activity by checking the API
 * level, then the grant, then the rationale, in that order.
 */
package app.permissions

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.callbacks.PermissionStatus

private const val POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS"

/**
 * The post-notifications permission as this activity sees it; before API 33 it needs no request.
 */
fun Activity.getPostNotificationsPermissionStatus(): PermissionStatus = when {
    // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices get
    // NotRequired without any check.
    Build.VERSION.SDK_INT < 33 -> PermissionStatus.NotRequired
    ContextCompat.checkSelfPermission(this, POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED ->
        PermissionStatus.Granted
    ActivityCompat.shouldShowRequestPermissionRationale(this, POST_NOTIFICATIONS) -> PermissionStatus.ShowRationale
    else -> PermissionStatus.NotGranted
}
