package app.speech

import android.speech.tts.TextToSpeech
import app.tts.UtteranceListenerCoroutine
import kotlinx.coroutines.channels.ProducerScope

/** The body of a callback flow of [speech]'s utterance progress. */
class UtteranceProgressProducer(
    private val speech: TextToSpeech,
    private val completion: Any?,
) : suspend (ProducerScope<Unit>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Unit>) = UtteranceListenerCoroutine(speech, scope)
}
