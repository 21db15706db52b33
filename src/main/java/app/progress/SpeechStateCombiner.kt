package app.progress

import app.speech.SpeechIdle
import app.speech.SpeechSpeaking
import app.tts.SpeechController
import events.SpeechStoppedSignal

/**
 * The speech state after each utterance callback or stop ([kind] 3). A stop signal gives SpeechIdle
 * and is cleared here, so the next stop sets it again; otherwise the engine decides: SpeechSpeaking
 * while it is speaking, else SpeechIdle.
 */
class SpeechStateCombiner(
    private val controller: SpeechController,
    private val completion: Any?,
    private val kind: Int,
) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(progress: Any?, stopped: Any?): Any? {
        if (stopped is SpeechStoppedSignal) {
            controller.speakingStatus.compareAndSet(stopped, null)
            return SpeechIdle
        }
        return if (controller.tts?.isSpeaking == true) SpeechSpeaking else SpeechIdle
    }
}
