package app.callbacks

import android.content.Context
import android.content.Intent

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import app.actions.PromptSecondaryAction
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.PromptPrimaryAction
import app.domain.GetDailyStatDate
import app.flows.FlowCollectLambda
import app.flows.FlowTransformLambda
import app.permissions.getPostNotificationsPermissionStatus
import app.restart.RestartBlock
import app.result.dataOrNull
import app.state.PermissionSource
import app.streams.MappedFlow
import app.ui.PermissionPrompt
import app.ui.launchTask

import Nc.l0

import java.time.Clock

/**
 * Handles notification permission requests, with the prompt method
 * controlled by remote config.
 */
class NotificationPermissionHandler(
    private val context: Context,
    private val scope: Kc.C_2,
    private val permissionSource: PermissionSource,
    private val getDailyStatDate: GetDailyStatDate,
    private val analytics: AnalyticsTracker,
    private val errorHandler: f7.C_2,
) {
    /** Prompt state shared in [scope]. */
    val permissionState: Nc.d0_2

    init {
        val statusFlow = Nc.e0_2(PermissionFlowBody(this, null))
        val stepLambda = FlowStepLambda(2, null)
        val transformed = Nc.v_2.i(Nc.v_2.w(Nc.B_2(statusFlow, stepLambda, 3), FlowTransformLambda(null, this, 12)))
        val mapped = MappedFlow(10, transformed, this)
        val collectLambda = FlowCollectLambda(this, null, 5)
        val combined = Nc.B_2(mapped, collectLambda)
        val started = l0.a(3, 0L)
        // The initial value is only true when the rationale is due and the stored prompt data allows asking
        var initialValue = false
        // The initial value is only true when the rationale is due and the stored prompt data
        // allows asking.
        if (getPermissionStatus() == PermissionStatus.ShowRationale) {
            val profile = permissionSource.repository.userData.value.dataOrNull()
            if (profile != null && checkPromptEligibility(NotificationPromptInfo(profile)).first) {
                initialValue = true
            }
        }
        // Holds the combined flow as state in scope, starting from initialValue until the flow
        // emits.
        permissionState = Nc.v_2.v(combined, scope, started, initialValue)
    }

    /**
     * The launchers and both actions are remembered per instance and rebuilt only when this
     * handler, the context or a launcher changes.
     */
    fun Content(changed: Int, composer: c0.p_2) {
        composer.S(1852403226)
        if ((((if (composer.h(this)) 4 else 2) or changed) and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            val localContext = composer.k(AndroidCompositionLocals_androidKt.b_2) as Context
            val firstContract = a6.i_2(3)
            composer.Q(5004770)
            val thisChanged = composer.h(this)
            var firstCallback = composer.G()
            val empty = c0.l_2.a
            // Each callback is cached in composition so the launcher keeps a stable callback
            // across recompositions.
            if (thisChanged || firstCallback == empty) {
                firstCallback = LauncherResultCallback(this, 0)
                composer.a0(firstCallback)
            }
            composer.p(false)
            val firstLauncher = Bc.a_2.B(firstContract, firstCallback as zc.c_2, composer)
            val secondContract = a6.i_2(3)
            composer.Q(5004770)
            val thisChangedAgain = composer.h(this)
            var secondCallback = composer.G()
            if (thisChangedAgain || secondCallback == empty) {
                secondCallback = LauncherResultCallback(this, 1)
                composer.a0(secondCallback)
            }
            composer.p(false)
            val secondLauncher = Bc.a_2.B(secondContract, secondCallback as zc.c_2, composer)
            composer.Q(-1224400529)
            val launchersChanged = composer.h(localContext) or composer.h(secondLauncher) or
                composer.h(this) or composer.h(firstLauncher)
            var primaryAction = composer.G()
            if (launchersChanged || primaryAction == empty) {
                primaryAction = PromptPrimaryAction(localContext, secondLauncher, firstLauncher, this, 1)
                composer.a0(primaryAction)
            }
            composer.p(false)
            composer.Q(5004770)
            val thisChangedForSecondary = composer.h(this)
            var secondaryAction = composer.G()
            if (thisChangedForSecondary || secondaryAction == empty) {
                secondaryAction = PromptSecondaryAction(this, 2)
                composer.a0(secondaryAction)
            }
            composer.p(false)
            PermissionPrompt(primaryAction as zc.a_2, secondaryAction as zc.a_2, composer, 0)
        }
        // Registers a restart block so this content can recompose on its own with the same changed
        // flags.
        val updateScope = composer.r()
        if (updateScope != null) {
            updateScope.d = RestartBlock(this, changed, 3)
        }
    }

    /**
     * Maps the remote config code to a method: 0 is None, 2 is AfterFailQuizShown, and 1 or any
     * unknown code falls back to BeforeFailQuizShown.
     */
    fun permissionMethodForConfig(): PermissionMethod {
        val remoteConfigData = permissionSource.repository.remoteConfig.value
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
        // Any exception while resolving the activity or reading the status is reported and turns
        // into null rather than propagating.
        try {
            val activity = Bc.a_2.q(context)
            if (activity != null) {
                return activity.getPostNotificationsPermissionStatus()
            }
        } catch (e: Exception) {
            pd.a_2.a.j(arrayOf<Any?>())
            errorHandler.p("PermissionsHandler", e)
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
        // Denial handling depends on the status captured before the dialog, compared with the
        // status read again after it.
        val permissionSource = permissionSource
        if (!isGranted) {
            launchTask(permissionSource, PermissionDeniedTask(this, null))
            val currentStatus = getPermissionStatus()
            pd.a_2.a.b(arrayOf<Any?>())

            // A denial after the rationale was showing is recorded as a rationale denial, and the
            // settings screen is not opened.
            if (statusBeforeRequest == PermissionStatus.ShowRationale) {
                launchTask(permissionSource, RationaleDeniedTask(this, null))
            } else if (statusBeforeRequest == PermissionStatus.NotGranted &&
                currentStatus == PermissionStatus.NotGranted
            ) {
                // Both before and after are not granted - open the app's notification settings
                launchTask(permissionSource, PermanentlyDeniedTask(this, null))
                // Opening settings can fail if no activity handles the intent, so the failure is
                // swallowed and the result is still tracked below.
                try {
                    val intent = android.content.Intent(
                        android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    ).apply {
                        putExtra(
                            android.provider.Settings.EXTRA_APP_PACKAGE,
                            "com.example.studyapp"
                        )
                    }
                    context.startActivity(intent)
                } catch (e: Throwable) {
                    pd.a_2.a.h()
                }
            }
        } else {
            pd.a_2.a.b(arrayOf<Any?>())
        }

        // Track analytics
        val method = permissionMethodForConfig()
        val profile = permissionSource.repository.userData.value.dataOrNull()
        val promptInfo = if (profile != null) NotificationPromptInfo(profile) else null
        val askAfter = promptInfo?.askAfter
        // Response time is measured from askAfter, so it is only reported when stored prompt data
        // exists; 12500 ms elapsed is sent as 13 seconds.
        val timeSpent: Long? = if (askAfter != null) nowMillis() - askAfter else null
        analytics.track(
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
    fun checkPromptEligibility(promptInfo: NotificationPromptInfo): Pair<Boolean, Boolean> {
        pd.a_2.a.b(arrayOf<Any?>())

        // A dismissed prompt is never shown again, whatever the dates or config say.
        if (promptInfo.dismissed) {
            pd.a_2.a.b()
            return false to false
        }

        // When askAfter is set, the time window decides the first flag and the second flag is
        // always false.
        val askAfter = promptInfo.askAfter
        if (askAfter != null) {
            val now = Vc.p_2(Clock.systemUTC().instant()).d()
            val expiresAt = promptInfo.expiresAt
            val validUntil = promptInfo.validUntil
            var shouldAsk = false
            // Asking is allowed from askAfter until the later of the two end times
            if (now >= (if (validUntil != null && expiresAt != null) Math.max(validUntil, expiresAt)
                    else validUntil ?: expiresAt ?: Long.MAX_VALUE)
            ) {
                pd.a_2.a.b()
            } else if (now >= askAfter) {
                pd.a_2.a.b()
                shouldAsk = true
            } else {
                pd.a_2.a.b()
            }
            return shouldAsk to false
        }

        // Without askAfter, an empty date means no prompt data, so nothing is shown.
        val date = promptInfo.date
        if (date.isEmpty()) {
            return false to false
        }

        return when (permissionMethodForConfig()) {
            PermissionMethod.None -> false to false
            PermissionMethod.BeforeFailQuizShown -> true to true
            // This compares date strings, so both must share one sortable format; a date on or
            // after today's stat date means the quiz was not yet failed today.
            PermissionMethod.AfterFailQuizShown ->
                if (date >= getDailyStatDate().toString()) false to false else true to true
        }
    }

    companion object {
        @JvmStatic
        fun nowMillis(): Long = Vc.p_2(Clock.systemUTC().instant()).d()
    }
}
