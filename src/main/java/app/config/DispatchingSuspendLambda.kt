/*
 * Runs one of several flow-operator bodies, chosen by an integer case, against a collector and an
 * incoming value. Each body casts the captured object and the value to its own types, then emits
 * into the collector: case 1 logs an error and emits a Failure, case 11 applies a captured
 * four-argument transform, and case 16 forwards a speech-progress flow.
 */
package app.config

import app.docs.GetFeatureFlowsUseCase
import app.progress.SpeechStateCombiner
import app.tts.SpeechController
import app.speech.SpeechIdle
import app.speech.UtteranceProgressProducer
import app.result.Failure
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Shared body of several flow operator lambdas: [caseId] picks the body and
 * [captured] holds the value that body closes over. Cases no caller builds stand in
 * DispatchingSuspendLambdaParts.kt, out of the build; any other case throws.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class DispatchingSuspendLambda(
    private val caseId: Int,
    private val captured: Any?,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    /** The argument order Java callers use; [completion] is not kept. */
    constructor(captured: Any?, completion: Any?, caseId: Int) : this(caseId, captured)

    /**
     * Every cast is unchecked, so a value or captured object of the wrong type throws
     * ClassCastException before anything is emitted.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (caseId) {
            1 -> {
                val error = value as Throwable
                val repository = captured as GetFeatureFlowsUseCase
                // A null tag is logged as an empty string, and logging happens before the emit.
                repository.flagRepository.error(repository.tag ?: "", error)
                collector.emit(Failure(Exception(error)))
            }
            11 -> {
                // The array needs at least four elements, or indexing throws; any extra elements
                // are ignored.
                val args = value as Array<*>
                @Suppress("UNCHECKED_CAST")
                val transform = captured as suspend (Any?, Any?, Any?, Any?) -> Any?
                collector.emit(transform(args[0], args[1], args[2], args[3]))
            }
            16 -> {
                val utteranceIndex = value as Int?
                val idle = SpeechIdle
                // Both a null index and a controller without an engine yield a single idle
                // emission.
                val flow = if (utteranceIndex == null) {
                    flowOf(idle)
                } else {
                    val controller = captured as SpeechController
                    val textToSpeech = controller.tts
                    if (textToSpeech != null) {
                        val progress = callbackFlow(UtteranceProgressProducer(textToSpeech, null))
                        // Each new value from either the progress flow or speakingStatus produces
                        // a combined state.
                        combine(progress, controller.speakingStatus, SpeechStateCombiner(controller, null, 3))
                    } else {
                        flowOf(idle)
                    }
                }
                // This call stays suspended until the chosen flow completes.
                collector.emitAll(flow)
            }
            else -> throw IllegalArgumentException("DispatchingSuspendLambda case $caseId has no body")
        }
    }
}
