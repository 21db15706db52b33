/*
 * One callable class bundles several unrelated deferred actions: caseIndex picks the action, and
 * invoke() casts the four untyped slots owner, payload, extra and context to the types that case
 * expects. The cases cover reporting a purchase, requesting the notification permission, opening a
 * URL with link logging, opening a link and then passing a string to a callback, logging an
 * onboarding skip, moving work to the foreground, dispatching a quiz action, and showing a result
 * message for any other index. If caseIndex does not match the slot contents, the first cast fails
 * with a ClassCastException. Case 5 returns null, and the other cases return Unit.
 */
package app.analytics

import android.content.Context
import android.content.Intent
import androidx.work.impl.model.generationalId
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.State
import androidx.core.os.bundleOf
import androidx.work.impl.foreground.SystemForegroundService
import app.billing2.InAppProduct
import app.callbacks.NotificationPermissionHandler
import app.callbacks.PermissionStatus
import com.zalvovik.testapp.R
import com.zalvovik.testapp.ui.quiz.quiz.QuizCallbacks
import com.zalvovik.testapp.ui.quiz.result.QuizResultParameters
import links.LinkOpener
import app.onboarding.DelegatingViewModel
import app.permissions.getPostNotificationsPermissionStatus
import androidx.work.ForegroundInfo
import androidx.work.impl.WorkManagerImpl
import app.onboarding.OnboardingStep
import app.content.Question
import quiz.QuizAction
import app.ui.compose.ResultActions
import util.ContextUtils
import java.math.BigDecimal
import java.util.Currency
import java.util.UUID
import app.logging.Logger
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.platform.UriHandler

/**
 * A deferred action whose behaviour is selected by [caseIndex];
 * the meaning of the four captured values depends on that case.
 */
class DeferredTask(
    val owner: Any?,
    val payload: Any?,
    val extra: Any?,
    val context: Any?,
    val caseIndex: Int
) : () -> Any? {

    /**
     * Maps the arguments into slots (tracker to owner, url to payload, label to extra, appContext
     * to context) and fixes caseIndex at 2, the open-URL-and-log case.
     */
    constructor(
        url: String,
        tracker: AnalyticsTracker?,
        label: String,
        appContext: Context
    ) : this(tracker, url, label, appContext, 2)

    override fun invoke(): Any? {
        return when (caseIndex) {

            // The purchase is reported only when facebookLogger is non-null; otherwise the case
            // does nothing, and the product's productId is sent as "fb_content_id".
            0 -> {
                val price = payload as BigDecimal
                val currency = extra as Currency
                val facebookLogger = (owner as AnalyticsTracker).facebookLogger
                if (facebookLogger != null) {
                    val parameters = bundleOf("fb_content_id" to (context as InAppProduct).productId)
                    facebookLogger.logPurchase(price, currency, parameters)
                }
                Unit
            }

            1 -> {
                val activity = ContextUtils.findActivity(owner as Context)
                // If no Activity can be found from the context, the status defaults to NotGranted,
                // which takes the extra-launcher branch.
                val status = if (activity != null) activity.getPostNotificationsPermissionStatus() else PermissionStatus.NotGranted
                val handler = context as NotificationPermissionHandler
                // ShowRationale uses the payload launcher and every other status uses the extra
                // launcher; apart from that, both branches are identical.
                if (status == PermissionStatus.ShowRationale) {
                    val launcher = payload as ActivityResultLauncher<String>
                    try {
                        // POST_NOTIFICATIONS is requested at runtime only from API 33; below that,
                        // the handler is told the permission is not granted without any prompt.
                        if (Build.VERSION.SDK_INT >= 33) {
                            launcher.launch("android.permission.POST_NOTIFICATIONS")
                        } else {
                            handler.onPermissionResult(false, PermissionStatus.NotGranted)
                        }
                    } catch (e: Exception) {
                        // A launch failure is swallowed here, with only a verbose log call, so the
                        // handler gets no result in that case.
                        Logger.verbose()
                    }
                } else {
                    val launcher = extra as ActivityResultLauncher<String>
                    try {
                        if (Build.VERSION.SDK_INT >= 33) {
                            launcher.launch("android.permission.POST_NOTIFICATIONS")
                        } else {
                            handler.onPermissionResult(false, PermissionStatus.NotGranted)
                        }
                    } catch (e: Exception) {
                        Logger.verbose()
                    }
                }
                Unit
            }

            2 -> {
                val appContext = context as Context
                // The link is logged with the label and "Facebook" whether or not startActivity
                // succeeds, and logging is skipped when the tracker is null.
                val intent = Intent("android.intent.action.VIEW", Uri.parse(payload as String))
                // No handler found for this intent is ignored.
                runCatching { appContext.startActivity(intent) }
                (owner as AnalyticsTracker?)?.logExternalLink(extra as String, "Facebook")
                Unit
            }

            3 -> {
                // The UriHandler in owner opens the payload URL, and then the callback in extra
                // receives the string in context.
                LinkOpener.open(owner as UriHandler, payload as String)
                (extra as (String) -> Any?).invoke(context as String)
                Unit
            }

            4 -> {
                // The skip event is logged only while the state is false and the pager sits on the
                // page whose index equals OnboardingStep.OnBoarding's ordinal; the extra callback
                // runs in every case.
                if (!(context as State<Boolean>).value) {
                    val currentPage = (owner as PagerState).currentPage
                    if (currentPage == OnboardingStep.OnBoarding.ordinal) {
                        (payload as DelegatingViewModel).analyticsService.logEvent(AnalyticsEvent.OnBoardingSkipped)
                    }
                }
                (extra as () -> Any?).invoke()
                Unit
            }

            5 -> {
                // Moves the running work to the foreground and posts its notification.
                val updater = owner as WorkManagerImpl
                val id = payload as UUID
                val foregroundInfo = extra as ForegroundInfo
                val appContext = context as Context
                val workSpecId = id.toString()
                val workSpec = updater.workDatabase.workSpecDao().getWorkSpec(workSpecId)
                // A missing spec, or one already in a finished state, throws, so a foreground
                // request after the work has completed fails instead of posting a notification.
                if (workSpec == null || workSpec.state.isFinished) {
                    throw IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                }
                val processor = updater.processor
                // The processor moves the work to the foreground under its own lock.
                processor.startForeground(workSpecId, foregroundInfo)
                // The intent carries the notification, its id and service type, plus the spec id
                // and generation from generationalId, as extras for the ACTION_NOTIFY action.
                val generationalId = workSpec.generationalId()
                val intent = Intent(appContext, SystemForegroundService::class.java)
                intent.setAction("ACTION_NOTIFY")
                intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.notificationId)
                intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.foregroundServiceType)
                intent.putExtra("KEY_NOTIFICATION", foregroundInfo.notification)
                intent.putExtra("KEY_WORKSPEC_ID", generationalId.workSpecId)
                intent.putExtra("KEY_GENERATION", generationalId.generation)
                appContext.startService(intent)
                null
            }

            6 -> {
                val ordinal = (owner as QuizAction).ordinal
                // Ordinal 0 does nothing, 1 and 3 fire the primary and secondary clicks, 4 is a
                // no-op, and any higher ordinal throws NoWhenBranchMatchedException.
                if (ordinal != 0) {
                    val callbacks = payload as QuizCallbacks
                    when (ordinal) {
                        1 -> callbacks.onPrimaryClick.invoke()
                        // The question must be non-null here, otherwise !! throws before the
                        // callback runs.
                        2 -> callbacks.onQuestionClick.invoke((extra as Question?)!!, context as Map<*, *>)
                        3 -> callbacks.onSecondaryClick.invoke()
                        4 -> {}
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                Unit
            }

            else -> {
                Logger.debug(*arrayOf<Any>())
                // Any caseIndex outside 0–6 lands here: the payload string and the formatted
                // total-score text from the result parameters go to onShowMessage.
                val showMessage = (owner as ResultActions).onShowMessage
                val message = (extra as Context).getString(
                    R.string.shared_total_result,
                    ContextUtils.formatNumber((context as QuizResultParameters).score)
                )
                showMessage.invoke(payload as String, message)
                Unit
            }
        }
    }
}
