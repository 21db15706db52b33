package app.update

import update.UpdateAppState
import android.app.Activity
import android.content.Context
import app.config.RemoteConfigCoroutine
import app.logging.Logger
import app.migration.RemoteConfigService
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.ktx.AppUpdateResult
import com.google.android.play.core.ktx.requestUpdateFlow
import com.zalvovik.testapp.data.AndroidUpdateVersionInfo
import com.zalvovik.testapp.ui.MainActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import quiz.StepFlow

/**
 * In-app updates through Play: the update that the remote config asks for (androidUpdateInfoJson;
 * no entry asks for any update Play has) is offered to the activity that collects [updateFlow]
 * once Play has it; the offered update stays in [pendingVerRequest] so a cancelled offer can be
 * tried again.
 */
class PlayUpdateManager(context: Context, val logger: Logger, private val remoteConfigService: RemoteConfigService) {

    private val appUpdateManager = AppUpdateManagerFactory.create(context)

    private var activityRef: WeakReference<Activity>? = null

    var pendingVerRequest: AppUpdateInfo? = null

    // The home screen's update banner: the update's state and download progress, and the clicks
    // that start an update or complete a downloaded one. No update shows no banner, as Downloaded.
    val updateStateFlow = MutableStateFlow(UpdateAppState.Downloaded)
    val updateProgressFlow = MutableStateFlow(0)
    val startUpdateEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val completeUpdateEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun updateFlow(activity: Activity): Flow<Any?> {
        activityRef = WeakReference(activity)
        // The config's wanted version, newer than this build; nothing when it wants none newer.
        val wantedVersion = StepFlow(7, StepFlow(11, remoteConfigService.configState, 22), this)
        val offers = combine(wantedVersion, appUpdateManager.requestUpdateFlow()) { wanted, result ->
            updateStateFlow.value = when (result) {
                is AppUpdateResult.Available -> UpdateAppState.UpdateAvailable
                is AppUpdateResult.InProgress -> inProgressState(result.installState)
                else -> UpdateAppState.Downloaded
            }
            if (result is AppUpdateResult.Available && pendingVerRequest == null &&
                result.updateInfo.availableVersionCode() >= (wanted as AndroidUpdateVersionInfo).versionCode
            ) {
                pendingVerRequest = result.updateInfo
                tryAgain(result.updateInfo)
            }
        }
        return merge(
            offers,
            startUpdateEvents.onEach { pendingVerRequest?.let(::tryAgain) },
            completeUpdateEvents.onEach { appUpdateManager.completeUpdate() }
        ).catch { RemoteConfigCoroutine(3, this@PlayUpdateManager)(this, it) }
    }

    // A download in progress also gives its percent.
    private fun inProgressState(state: InstallState): UpdateAppState = when (state.installStatus()) {
        InstallStatus.DOWNLOADING -> UpdateAppState.Downloading.also {
            // The size is 0 until the download has started.
            if (state.totalBytesToDownload() > 0) updateProgressFlow.value = (state.bytesDownloaded() * 100 / state.totalBytesToDownload()).toInt()
        }
        InstallStatus.PENDING -> UpdateAppState.Pending
        InstallStatus.REQUIRES_UI_INTENT -> UpdateAppState.RequiresUiIntent
        InstallStatus.FAILED, InstallStatus.CANCELED -> UpdateAppState.Error
        else -> UpdateAppState.Downloaded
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
