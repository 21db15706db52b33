/*
 * Drives an Android TextToSpeech engine for one activity. speakTexts sets a language once and then
 * queues pendingTexts. A missing or unsupported language instead clears languageStatus and starts
 * the platform's TTS data install through launchSpeakJob and TtsInstallCoroutine. languageStatus
 * is the shared state: each new value restarts the flows built on it, so the utterance listener is
 * attached again or dropped. Lifecycle callbacks stop speech on pause and release the engine on
 * destroy.
 */
package app.tts

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.speech.tts.TextToSpeech
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import events.SpeechStoppedSignal
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import app.config.DispatchingSuspendLambda
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import app.logging.Logger
import quiz.ui2.LoadingCoroutine
import quiz.ui2.SetLoadingLambda
import java.util.Locale

class SpeechController(val context: Context, logger: Logger) : DefaultLifecycleObserver {

    /**
     * Null when the context chain holds no AppCompatActivity; then no lifecycle callbacks arrive,
     * and the companion's launch and install functions return early.
     */
    private val activity = context.findActivity() as? AppCompatActivity
    var tts: TextToSpeech? = null
    var status: SpeechStatus = SpeechStatus.NOT_SETUP
    /**
     * Texts to speak, keyed by utterance ID; speakTexts speaks this map, not its texts argument,
     * in the map's iteration order.
     */
    var pendingTexts: Map<String, CharSequence> = emptyMap()
    /**
     * Result code of setLanguage, or null while no language has been set; null makes speakTexts
     * choose and set one.
     */
    val languageStatus = MutableStateFlow<Int?>(null)
    val speakingStatus = MutableStateFlow<SpeechStoppedSignal?>(null)

    @OptIn(ExperimentalCoroutinesApi::class)
    val languageReady = languageStatus.transformLatest<Int?, Unit> {
        val speech = tts ?: return@transformLatest
        emitAll(callbackFlow<Unit> { UtteranceListenerCoroutine(speech, this) })
    }

    /**
     * What is being spoken: SpeechIdle until a language is set on an engine, then the utterance
     * progress combined with the stop signal.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val speechStatus: Flow<Any?> = languageStatus.transformLatest(DispatchingSuspendLambda(16, this))

    init {
        Logger.debug()
        activity?.lifecycle?.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Logger.debug()
        tts?.shutdown()
        pendingTexts = emptyMap()
        // The engine is nulled before languageStatus is reset, so flows restarted by the null
        // value find no engine and attach no listener.
        tts = null
        status = SpeechStatus.NOT_SETUP
        languageStatus.value = null
    }

    fun stopSpeaking() {
        if (tts?.isSpeaking == true) {
            Logger.debug()
            tts?.stop()
            // The signal is stored only while the field is null, so repeated stops keep the first
            // one.
            speakingStatus.compareAndSet(null, SpeechStoppedSignal(Unit))
        }
    }

    override fun onPause(owner: LifecycleOwner) = stopSpeaking()

    companion object {
        fun startTtsDataInstall(controller: SpeechController) {
            if (controller.activity == null) { Logger.debug(); return }
            Logger.debug()
            val intent = Intent().setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA)
            controller.context.startActivity(intent)
        }

        fun launchSpeakJob(controller: SpeechController, shouldProceed: LoadingCoroutine?, onError: SetLoadingLambda?) {
            if (controller.activity == null || shouldProceed == null) { Logger.debug(); return }
            // The install job runs in the activity's lifecycleScope, so it is cancelled when that
            // activity is destroyed.
            controller.activity.lifecycleScope.launch {
                TtsInstallCoroutine(shouldProceed, controller, onError)
            }
        }

        fun speakTexts(
            controller: SpeechController,
            texts: Map<String, String>,
            shouldProceed: LoadingCoroutine?,
            onError: SetLoadingLambda?
        ) {
            val langStatus = controller.languageStatus
            if (langStatus.value == null) {
                // The first preferred locale's language code selects a value from texts, falling
                // back to the first value and then "en_US"; the value names language and country
                // ("en_GB"), so it is read as a language tag (Locale("en_GB") is no language).
                val locale = LocaleListCompat.getAdjustedDefault().get(0)
                val lang = locale?.let { texts[it.language] } ?: texts.values.firstOrNull() ?: "en_US"
                // Without an engine no language is set and languageStatus stays null, so the next
                // call tries again.
                controller.tts?.apply {
                    langStatus.compareAndSet(null, setLanguage(Locale.forLanguageTag(lang.replace('_', '-'))))
                }
                Logger.debug()
            }

            if (langStatus.value != TextToSpeech.LANG_MISSING_DATA && langStatus.value != TextToSpeech.LANG_NOT_SUPPORTED) {
                if (controller.tts != null && controller.pendingTexts.isNotEmpty()) {
                    controller.tts?.run {
                        if (controller.pendingTexts.size == 1) {
                            val textObj = controller.pendingTexts.entries.firstOrNull()
                            speak(textObj?.value ?: "", TextToSpeech.QUEUE_FLUSH, null, textObj?.key)
                        } else if (controller.pendingTexts.size > 1) {
                            // The first text flushes whatever the engine was saying and the rest
                            // are appended, with a 750 ms silence after every text but the last;
                            // entries a, b, c queue as a, a:pause, b, b:pause, c.
                            controller.pendingTexts.entries.forEachIndexed { i, item ->
                                if (i == 0) {
                                    speak(item.value, TextToSpeech.QUEUE_FLUSH, null, item.key)
                                } else {
                                    speak(item.value, TextToSpeech.QUEUE_ADD, null, item.key)
                                }
                                if (i < controller.pendingTexts.size - 1) {
                                    playSilentUtterance(750L, TextToSpeech.QUEUE_ADD, item.key + ":pause")
                                }
                            }
                        }
                    }
                }
            } else {
                // Clearing the result makes the next speakTexts call run setLanguage again, such
                // as after the data install.
                langStatus.value = null
                launchSpeakJob(controller, shouldProceed, onError)
            }
        }
    }

}

// Walks the ContextWrapper chain until an Activity is found.
private fun Context.findActivity(): Activity? {
    var current: Context? = this
    while (current != null) {
        if (current is Activity) return current
        current = (current as? ContextWrapper)?.baseContext
    }
    return null
}
