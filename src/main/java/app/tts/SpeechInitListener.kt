package app.tts

import android.speech.tts.TextToSpeech
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import quiz.ui2.LoadingCoroutine
import quiz.ui2.SetLoadingLambda

/**
 * Init callback of the engine made for [controller]: on success it starts speaking the pending
 * texts; otherwise the engine is dropped and the not-installed callback runs.
 */
class SpeechInitListener(
    private val controller: SpeechController,
    private val supportedLocales: Map<*, *>,
    private val onMissingVoiceData: LoadingCoroutine?,
    private val onTtsNotInstalled: SetLoadingLambda?,
) : TextToSpeech.OnInitListener {

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            controller.status = SpeechStatus.COMPLETE
            controller.startSpeaking(supportedLocales, onMissingVoiceData, onTtsNotInstalled)
        } else {
            controller.tts = null
            controller.status = SpeechStatus.NOT_SETUP
            @Suppress("UNCHECKED_CAST")
            controller.launchCallback(onTtsNotInstalled as (suspend () -> Unit)?)
        }
    }
}

/**
 * Speaks the pending texts in the first preferred language found in [supportedLocales]; on missing
 * voice data speakTexts asks through [onMissingVoiceData] and starts the install, [onTtsNotInstalled]
 * when the install cannot start.
 */
fun SpeechController.startSpeaking(
    supportedLocales: Map<*, *>,
    onMissingVoiceData: LoadingCoroutine?,
    onTtsNotInstalled: SetLoadingLambda?,
) {
    @Suppress("UNCHECKED_CAST")
    SpeechController.speakTexts(this, supportedLocales as Map<String, String>, onMissingVoiceData, onTtsNotInstalled)
}

// Runs a dialog callback on the activity's scope; without an activity it is skipped.
internal fun SpeechController.launchCallback(callback: (suspend () -> Unit)?) {
    val owner = context as? LifecycleOwner ?: return
    if (callback != null) {
        owner.lifecycleScope.launch { callback() }
    }
}
