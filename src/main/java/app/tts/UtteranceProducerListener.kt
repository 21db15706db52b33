package app.tts

import android.speech.tts.UtteranceProgressListener
import kotlinx.coroutines.channels.ProducerScope

/**
 * Sends Unit to the producer on every utterance callback, so collectors see each start, end and
 * error.
 */
class UtteranceProducerListener(private val scope: ProducerScope<Unit>) : UtteranceProgressListener() {

    override fun onStart(utteranceId: String?) {
        scope.trySend(Unit)
    }

    override fun onDone(utteranceId: String?) {
        scope.trySend(Unit)
    }

    @Deprecated("Deprecated in Java")
    override fun onError(utteranceId: String?) {
        scope.trySend(Unit)
    }
}
