/*
 * Decides when to ask for the post-notifications permission and handles the answer. At
 * construction it builds a shared StateFlow from a chain of flow stages, seeding it synchronously
 * from the current permission status and the stored prompt data. Content composes two
 * permission-request launchers and remembers the two actions passed to PermissionPrompt.
 * onPermissionResult launches saver coroutines on denial, may open the app's notification
 * settings, and logs an analytics event. The eligibility checks read the repository's current
 * userData and remoteConfig values.
 */
@file:OptIn(InternalComposeApi::class)

package app.callbacks

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Composer
import app.compose.compose
import android.content.Context
import android.content.Intent

import androidx.compose.ui.platform.LocalContext

import app.dispatch.ActionInvoker
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.DeferredTask
import raldarel.RaldaRelQuizBuilder
import app.flows.FlowCollectLambda
import app.flows.FlowTransformLambda
import app.permissions.getPostNotificationsPermissionStatus
import app.restart.RestartBlock
import app.result.dataOrNull
import app.state.PermissionSource
import quiz.StepFlow
import app.ui.PermissionPrompt
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import androidx.activity.result.contract.ActivityResultContracts
import util.ContextUtils


import java.time.Clock
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import app.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.toKotlinInstant
import kotlinx.coroutines.flow.catch

/**
 * Handles notification permission requests, with the prompt method
 * controlled by remote config.
 */
class NotificationPermissionHandler(
    private val context: Context,
    val scope: CoroutineScope,
    private val permissionSource: PermissionSource,
    private val getDailyStatDate: RaldaRelQuizBuilder,
    val analytics: AnalyticsTracker,
    private val errorHandler: Logger,
) {
    /** The store the prompt savers read and write through. */
    val viewModel: PermissionSource get() = permissionSource

    /** Prompt state shared in [scope]. */
    val permissionState: StateFlow<*>

    /**
     * Constructor properties are assigned before this block, so the helpers it calls can read
     * permissionSource and context. permissionState has no initializer and must be assigned here.
     */
    init {
        val statusFlow = flow(PermissionFlowCollector(this, null) as suspend FlowCollector<Any?>.() -> Unit)
        val stepLambda = FlowStepLambda(2, null)
        // transformLatest cancels the transform still running for an older value when a new one
        // arrives, and distinctUntilChanged drops consecutive equal results.
        val transformed = statusFlow.onEach(stepLambda).transformLatest(FlowTransformLambda(null, this, 12)).distinctUntilChanged()
        val mapped = StepFlow(10, transformed, this)
        val collectLambda = FlowCollectLambda(this, null, 5)
        val combined = mapped.catch(collectLambda)
        // With default arguments, the upstream chain runs only while permissionState has
        // subscribers. It stops as soon as the last one leaves and restarts on the next.
        val started = SharingStarted.WhileSubscribed()
        // The initial value is only true when the rationale is due and the stored prompt data allows asking
        var initialValue = false
        // A null or NotGranted status seeds false even when eligible, and only the first flag of
        // the pair is used.
        if (getPermissionStatus() == PermissionStatus.ShowRationale) {
            val profile = permissionSource.repository.userData.value.dataOrNull()
            if (profile != null && checkPromptEligibility(NotificationPermissionParams(profile)).first) {
                initialValue = true
            }
        }
        // Given an initial value, stateIn returns at once without waiting for the first upstream
        // emission.
        permissionState = combined.stateIn(scope, started, initialValue)
    }

    fun Content(changed: Int, composer: Composer) {
        composer.startRestartGroup(1852403226)
        // The instance bit is 4 when this handler changed and 2 otherwise, merged with the
        // caller's mask. With an unchanged instance and a caller mask of 0, 2 and 3 gives 2 and
        // the body may skip; with a changed instance and a mask of 0, 4 and 3 gives 0 and the body
        // runs.
        if ((((if (composer.changedInstance(this)) 4 else 2) or changed) and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val localContext = composer.consume(LocalContext) as Context
            val firstContract = ActivityResultContracts.RequestPermission()
            composer.startReplaceGroup(5004770)
            val thisChanged = composer.changedInstance(this)
            var firstCallback = composer.rememberedValue()
            val empty = Composer.Empty
            if (thisChanged || firstCallback == empty) {
                // Indexes 0 and 1 give the two launchers distinct callbacks. Each callback is
                // rebuilt only when this instance changes or on first composition, and both
                // launchers use the same RequestPermission contract.
                firstCallback = LauncherResultCallback(this, 0)
                composer.updateRememberedValue(firstCallback)
            }
            composer.endReplaceGroup()
            val firstLauncher = composer.compose { androidx.activity.compose.rememberLauncherForActivityResult(firstContract as androidx.activity.result.contract.ActivityResultContract<Any?, Any?>, firstCallback as Function1<Any?, Unit>) }
            val secondContract = ActivityResultContracts.RequestPermission()
            composer.startReplaceGroup(5004770)
            val thisChangedAgain = composer.changedInstance(this)
            var secondCallback = composer.rememberedValue()
            if (thisChangedAgain || secondCallback == empty) {
                secondCallback = LauncherResultCallback(this, 1)
                composer.updateRememberedValue(secondCallback)
            }
            composer.endReplaceGroup()
            val secondLauncher = composer.compose { androidx.activity.compose.rememberLauncherForActivityResult(secondContract as androidx.activity.result.contract.ActivityResultContract<Any?, Any?>, secondCallback as Function1<Any?, Unit>) }
            composer.startReplaceGroup(-1224400529)
            // Bitwise or rather than logical or makes every changedInstance call run and record
            // its argument, which keeps the composer's slot tracking aligned for the next pass.
            val launchersChanged = composer.changedInstance(localContext) or composer.changedInstance(secondLauncher) or
                composer.changedInstance(this) or composer.changedInstance(firstLauncher)
            var primaryAction = composer.rememberedValue()
            if (launchersChanged || primaryAction == empty) {
                // Rebuilt if the context, either launcher or this handler changes. The second
                // launcher is passed before the first.
                primaryAction = DeferredTask(localContext, secondLauncher, firstLauncher, this, 1)
                composer.updateRememberedValue(primaryAction)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(5004770)
            val thisChangedForSecondary = composer.changedInstance(this)
            var secondaryAction = composer.rememberedValue()
            if (thisChangedForSecondary || secondaryAction == empty) {
                // Keyed only on this handler, the one value it captures.
                secondaryAction = ActionInvoker(this, 2)
                composer.updateRememberedValue(secondaryAction)
            }
            composer.endReplaceGroup()
            PermissionPrompt(primaryAction as Function0<Unit>, secondaryAction as Function0<Unit>, composer, 0)
        }
        // endRestartGroup returns null when nothing in the body can invalidate it. Otherwise a
        // RestartBlock carrying this handler and the original changed mask is registered with the
        // scope.
        val updateScope = composer.endRestartGroup()
        if (updateScope != null) {
            updateScope.updateScope(RestartBlock(this, changed, 3))
        }
    }

    fun permissionMethodForConfig(): PermissionMethod {
        val remoteConfigData = permissionSource.repository.remoteConfig.value
        // Codes 0, 1 and 2 map directly; any other value, such as 5 or -1, falls back to
        // BeforeFailQuizShown.
        return when (remoteConfigData.androidNotificationPermissionMethod) {
            0 -> PermissionMethod.None
            1 -> PermissionMethod.BeforeFailQuizShown
            2 -> PermissionMethod.AfterFailQuizShown
            else -> PermissionMethod.BeforeFailQuizShown
        }
    }

    /**
     * Checks the current notification permission state.
     * Returns null if no activity is found or checking fails.
     */
    fun getPermissionStatus(): PermissionStatus? {
        try {
            // A context that does not resolve to an activity yields null without logging; only
            // thrown exceptions reach the error handler.
            val activity = ContextUtils.findActivity(context)
            if (activity != null) {
                return activity.getPostNotificationsPermissionStatus()
            }
        } catch (e: Exception) {
            Logger.error(*arrayOf<Any?>())
            errorHandler.error("PermissionsHandler", e)
        }
        return null
    }

    /**
     * Handles the result of a permission request from the system launcher.
     *
     * @param isGranted whether the permission was granted
     * @param statusBeforeRequest the permission status before the system dialog was shown
     */
    fun onPermissionResult(isGranted: Boolean, statusBeforeRequest: PermissionStatus) {
        val permissionSource = permissionSource
        if (!isGranted) {
            // Launched in scope and not awaited, so the rest of this method, including the
            // analytics, runs without waiting for these savers.
            scope.launch(block = PermissionDenyTimeSaver(this, null) as suspend CoroutineScope.() -> Unit)
            // Read again after the system dialog, so it can be compared with statusBeforeRequest.
            val currentStatus = getPermissionStatus()
            Logger.debug(*arrayOf<Any?>())

            // A denial after a due rationale launches only the disabled saver. The settings screen
            // opens only when the status was NotGranted both before and after the request.
            if (statusBeforeRequest == PermissionStatus.ShowRationale) {
                scope.launch(block = PermissionDisabledSaver(this, null) as suspend CoroutineScope.() -> Unit)
            } else if (statusBeforeRequest == PermissionStatus.NotGranted &&
                currentStatus == PermissionStatus.NotGranted
            ) {
                // Both before and after are not granted - open the app's notification settings
                scope.launch(block = PermissionDisabledSetter(this, null) as suspend CoroutineScope.() -> Unit)
                try {
                    // Targets the app's own notification settings by package name. Any failure to
                    // start it is swallowed after a verbose log.
                    val intent = android.content.Intent(
                        android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    ).apply {
                        putExtra(
                            android.provider.Settings.EXTRA_APP_PACKAGE,
                            context.packageName
                        )
                    }
                    context.startActivity(intent)
                } catch (e: Throwable) {
                    Logger.verbose()
                }
            }
        } else {
            Logger.debug(*arrayOf<Any?>())
        }

        // Track analytics
        val method = permissionMethodForConfig()
        // A snapshot of userData, which may not yet reflect the savers launched above.
        val profile = permissionSource.repository.userData.value.dataOrNull()
        val promptInfo = if (profile != null) NotificationPermissionParams(profile) else null
        val askAfter = promptInfo?.firstShownTime
        // Elapsed milliseconds since the first shown time. For example, 2500 ms gives 2.5 s and
        // rint rounds it to 2.0, while 3500 ms gives 4.0, because ties round to even.
        val timeSpent: Long? = if (askAfter != null) nowMillis() - askAfter else null
        analytics.logEvent(
            if (isGranted) AnalyticsEvent.NotificationPermissionGranted
            else AnalyticsEvent.NotificationPermissionDenied,
            Pair("notification_permission_method", method.name),
            timeSpent?.let { Pair("notification_permission_response_time_s", Math.rint(it / 1000.0)) }
        )
    }

    /**
     * Checks if the permission prompt should be shown based on
     * the stored prompt data and the remote config method.
     *
     * @return a [Pair] of two flags; both are false when the prompt should not be shown
     */
    fun checkPromptEligibility(promptInfo: NotificationPermissionParams): Pair<Boolean, Boolean> {
        Logger.debug(*arrayOf<Any?>())

        // A disabled prompt overrides every stored time and config setting.
        if (promptInfo.disabled) {
            Logger.debug()
            return false to false
        }

        // Example: shown at 1000, dismissed at 5000 and denied at 3000 gives an end of 5000. At
        // now 4000 it asks; at 6000, or at 500 before asking starts, it does not. With neither end
        // time stored, the end is Long.MAX_VALUE and asking never expires.
        val askAfter = promptInfo.firstShownTime
        if (askAfter != null) {
            val now = Clock.systemUTC().instant().toKotlinInstant().toEpochMilliseconds()
            val expiresAt = promptInfo.lastDismissTime
            val validUntil = promptInfo.lastDeniedTime
            var shouldAsk = false
            // Asking is allowed from askAfter until the later of the two end times
            if (now >= (if (validUntil != null && expiresAt != null) Math.max(validUntil, expiresAt)
                    else validUntil ?: expiresAt ?: Long.MAX_VALUE)
            ) {
                Logger.debug()
            } else if (now >= askAfter) {
                Logger.debug()
                shouldAsk = true
            } else {
                Logger.debug()
            }
            // The second flag is false in every outcome of this branch, since a shown time is
            // already stored.
            return shouldAsk to false
        }

        val date = promptInfo.lastRaldaRelQuizDate
        // With no shown time and no quiz date recorded, the prompt is not offered.
        if (date.isEmpty()) {
            return false to false
        }

        return when (permissionMethodForConfig()) {
            PermissionMethod.None -> false to false
            PermissionMethod.BeforeFailQuizShown -> true to true
            PermissionMethod.AfterFailQuizShown ->
                if (date >= RaldaRelQuizBuilder.computeCutoff(getDailyStatDate).toString()) false to false else true to true
        }
    }

    /**
     * For a status the prompt flow emits: whether the prompt may show, and whether no shown time
     * is stored yet (the caller then saves it). Granted or not required, or no class data, give
     * false to false.
     */
    fun checkStatus(status: PermissionStatus): Pair<Boolean, Boolean> {
        if (status != PermissionStatus.ShowRationale && status != PermissionStatus.NotGranted) {
            return false to false
        }
        val profile = permissionSource.repository.userData.value.dataOrNull() ?: return false to false
        return checkPromptEligibility(NotificationPermissionParams(profile))
    }

    /** Stores now as the time the prompt was first shown, and reports it. */
    suspend fun saveShownTime() {
        // coroutineScope suspends the caller until the saver block and any coroutines it starts
        // complete, and rethrows a failure from them.
        coroutineScope(PermissionShownTimeSaver(this, null) as suspend CoroutineScope.() -> Unit)
    }

    companion object {
        @JvmStatic
        fun nowMillis(): Long = Clock.systemUTC().instant().toKotlinInstant().toEpochMilliseconds()
    }
}
