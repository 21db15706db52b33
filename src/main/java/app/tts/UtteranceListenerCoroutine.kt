/*
 * Emits one Unit as soon as it runs, then installs an UtteranceProducerListener bound to the same
 * producer scope on the engine, keeping it for the life of the flow.
 */
package app.tts

import android.speech.tts.TextToSpeech
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.logging.Logger

suspend fun UtteranceListenerCoroutine(speech: TextToSpeech, scope: ProducerScope<Unit>) {
    Logger.debug()
    scope.trySend(Unit)
    val listener = UtteranceProducerListener(scope)
    speech.setOnUtteranceProgressListener(listener)
    // Suspends until the flow is closed, then detaches the listener.
    scope.awaitClose { speech.setOnUtteranceProgressListener(null) }
}
