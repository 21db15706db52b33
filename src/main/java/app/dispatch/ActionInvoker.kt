/*
 * Bundles a target object with an integer kind so that a single action can be stored and run later
 * through invoke(). Each call switches on the kind, casts the target to the type that branch
 * expects and either returns a value read from it or performs a side effect and returns Unit.
 * Every call rereads the target, so repeated calls repeat any side effect. Any kind without a
 * branch throws IllegalArgumentException.
 */
package app.dispatch

import app.analytics.AnalyticsEvent
import android.app.job.JobScheduler
import android.content.Context
import android.os.Build
import android.speech.tts.TextToSpeech
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import app.callbacks.NotificationPermissionHandler
import app.callbacks.PermissionDenyStateSaver
import app.callbacks.NotificationPermissionParams
import com.zalvovik.testapp.notifications.NotificationWorker
import com.zalvovik.testapp.ui.MainActivity
import com.zalvovik.testapp.ui.hazardperceptiontests.misato.TapResult
import com.zalvovik.testapp.ui.onboarding.OnBoardingActivity
import app.misato.TapOutcome
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import app.logging.Logger
import app.onboarding.completeOnboarding
import android.widget.PopupWindow
import androidx.compose.runtime.State
import app.result.dataOrNull
import app.tts.SpeechController

/**
 * Each kind casts target to its own type, so a target of another type throws ClassCastException.
 * Kinds no caller passes stand in ActionInvokerParts.kt, out of the build; any other kind throws.
 */
class ActionInvoker(val target: Any?, val kind: Int) : () -> Any? {

    /**
     * Takes the target last and discards name, so both constructors produce the same object.
     */
    constructor(name: String, kind: Int, target: Any?) : this(target, kind)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return target
            }
            1 -> {
                val mother = target as NotificationWorker

                return NotificationManagerCompat.from(mother.applicationContext)
            }
            2 -> {
                val mother = target as NotificationPermissionHandler
                Logger.debug()

                // The launch returns at once, so saving the deny state runs alongside the
                // analytics logging below rather than before it.
                mother.scope.launch(block = PermissionDenyStateSaver(mother, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)

                val methodCaptured = mother.permissionMethodForConfig()
                val record = mother.viewModel.repository.userData.value.dataOrNull()
                // When there is no user data or no first-shown time, duration stays null and the
                // response-time pair is passed as null.
                val timing = if (record != null) NotificationPermissionParams(record) else null
                val shownTime = timing?.firstShownTime
                val duration: Long? = shownTime?.let {
                    NotificationPermissionHandler.nowMillis() - it.toLong()
                }
                mother.analytics.logEvent(
                    AnalyticsEvent.NotificationPermissionDismissed,
                    "notification_permission_method" to methodCaptured.name,
                    duration?.let {
                        "notification_permission_response_time_s" to Math.rint(it / 1000.0)
                    })
                return Unit
            }
            3 -> {
                val mother = target as MainActivity

                // Blocks the calling thread until isPremium emits once, and returns true only when
                // the user is not premium.
                return !runBlocking { mother.saleViewModelProvider.get().isPremium().first() }
            }
            4 -> {
                // A null target passes the cast and then fails with NullPointerException at the !!
                // below.
                val mother = target as State<*>?

                return mother!!.value
            }
            8 -> {
                val mother = target as List<*>

                return mother.size
            }
            9 -> {
                val mother = target as PopupWindow

                mother.dismiss()
                return true
            }
            12 -> {
                val mother = target as Context
                return PreferenceManager.getDefaultSharedPreferences(mother)
            }
            15 -> {
                val result = target as TapResult
                val score = result.score
                // A score of 3 or more counts as correct and 1 or 2 as incorrect. Only a score of
                // zero or less looks at offsetMs: -400 is SlightlyEarly, -1500 and exactly 0 are
                // TooEarly, and 200 is TooLate.
                return if (score >= 3) {
                    TapOutcome.WithinRangeCorrect
                } else if (score > 0) {
                    TapOutcome.WithinRangeIncorrect
                } else {
                    val offset = result.offsetMs
                    if (-1000L <= offset && offset < 0L) {
                        TapOutcome.SlightlyEarly
                    } else if (offset <= 0L) {
                        TapOutcome.TooEarly
                    } else {
                        TapOutcome.TooLate
                    }
                }
            }
            16 -> {
                val mother = target as OnBoardingActivity
                // completeOnboarding runs in the activity's lifecycle scope, so it is cancelled if
                // the activity is destroyed first.
                mother.lifecycleScope.launch { completeOnboarding(mother) }
                return Unit
            }
            17 -> {
                val arr = target as java.util.ArrayList<*>

                return arr.size
            }
            18 -> {
                Logger.debug()
                val mother = target as TextToSpeech

                // Clears the utterance listener so the engine no longer reports progress for this
                // object.
                mother.setOnUtteranceProgressListener(null)
                return Unit
            }
            19 -> {
                Logger.debug()
                val mother = target as SpeechController

                mother.stopSpeaking()
                return Unit
            }
            20 -> {
                Logger.debug()
                // Does the same as kind 19.
                val mother = target as SpeechController

                mother.stopSpeaking()
                return Unit
            }
            21 -> {
                // The cast is unchecked, so any object array is accepted.
                return (target as Array<Any?>).iterator()
            }
            else -> throw IllegalArgumentException("ActionInvoker kind $kind has no branch")
        }
    }
}
