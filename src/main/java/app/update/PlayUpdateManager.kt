package app.update

import android.app.Activity
import android.content.Context
import app.logging.Logger
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.ktx.AppUpdateResult
import com.google.android.play.core.ktx.requestUpdateFlow
import com.zalvovik.testapp.ui.MainActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach

/**
 * In-app updates through Play: an available update is offered to the activity that collects
 * [updateFlow]; the offered update stays in [pendingVerRequest] so a cancelled offer can be tried
 * again.
 */
class PlayUpdateManager(context: Context, val logger: Logger) {

    private val appUpdateManager = AppUpdateManagerFactory.create(context)

    private var activityRef: WeakReference<Activity>? = null

    var pendingVerRequest: AppUpdateInfo? = null

    // The home screen's update banner: the update's state and download progress, and the clicks
    // that start an update or complete a downloaded one.
    val updateStateFlow = MutableStateFlow<AppUpdateResult?>(null)
    val updateProgressFlow = MutableStateFlow(0)
    val startUpdateEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val completeUpdateEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun updateFlow(activity: Activity): Flow<AppUpdateResult> {
        activityRef = WeakReference(activity)
        return appUpdateManager.requestUpdateFlow()
            .onEach { result ->
                if (result is AppUpdateResult.Available) {
                    pendingVerRequest = result.updateInfo
                    tryAgain(result.updateInfo)
                }
            }
            .catch { logger.error("PlayUpdateManager: update flow error", it) }
    }

    /**
     * Starts the immediate update flow; its result comes back with MainActivity.REQUEST_CODE_INIT.
     */
    fun tryAgain(updateInfo: AppUpdateInfo) {
        val activity = activityRef?.get() ?: return
        try {
            appUpdateManager.startUpdateFlowForResult(
                updateInfo,
                activity,
                AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE),
                MainActivity.REQUEST_CODE_INIT
            )
        } catch (e: Exception) {
            logger.error("PlayUpdateManager: update flow error", e)
        }
    }
}
