package app.tts

import android.speech.tts.TextToSpeech
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Init callback of the engine made for [controller]: on success it starts speaking the pending
 * texts; otherwise the engine is dropped and the not-installed callback runs.
 */
class SpeechInitListener(
    private val controller: SpeechController,
    private val supportedLocales: Map<*, *>,
    private val onMissingVoiceData: (suspend () -> Unit)?,
    private val onTtsNotInstalled: (suspend () -> Unit)?,
) : TextToSpeech.OnInitListener {

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            controller.status = SpeechStatus.COMPLETE
            controller.startSpeaking(supportedLocales, onMissingVoiceData, onTtsNotInstalled)
        } else {
            controller.tts = null
            controller.status = SpeechStatus.NOT_SETUP
            controller.launchCallback(onTtsNotInstalled)
        }
    }
}

/**
 * Speaks the pending texts in the first preferred language found in [supportedLocales]; missing
 * voice data runs [onMissingVoiceData] instead.
 */
fun SpeechController.startSpeaking(
    supportedLocales: Map<*, *>,
    onMissingVoiceData: (suspend () -> Unit)?,
    onTtsNotInstalled: (suspend () -> Unit)?,
) {
    @Suppress("UNCHECKED_CAST")
    SpeechController.speakTexts(this, supportedLocales as Map<String, String>, null, null)
    // speakTexts clears the language status when the voice data is missing or unsupported.
    if (tts != null && languageStatus.value == null) {
        launchCallback(onMissingVoiceData)
    }
}

// Runs a dialog callback on the activity's scope; without an activity it is skipped.
internal fun SpeechController.launchCallback(callback: (suspend () -> Unit)?) {
    val owner = context as? LifecycleOwner ?: return
    if (callback != null) {
        owner.lifecycleScope.launch { callback() }
    }
}
