/*
 * Turns a loaded feature result into a content flow for a collector. A caller invokes it with a
 * FlowCollector and a Result. In mode 2, a successful JalleRo feature is replaced by a flow built
 * from the progress use case's results repository, while Failure, Loading and Idle states are
 * re-emitted. Any other mode returns without emitting.
 */
package app.casestudy

import app.config4.ClientQueryParams
import app.config4.Feature
import app.config4.ContentKind
import app.config.ValueFlow
import app.jallero.JalleRoContentMapper
import app.jallero.GetJalleRoProgressUseCase
import app.result.AuthException
import app.result.AuthErrorCode
import app.result.*
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import app.content.HazardPerceptionTest

/**
 * Suspend block shared by the feature content flows; [mode] selects which block runs.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
class FeatureContentLoader private constructor(
    private val mode: Int,
    private val featureId: String?,
    private val source: Any?,
    private val context: Any?,
    private val extra: Any?,
) : suspend (Any?, Any?) -> Unit {

    /**
     * The public constructor stores the dispatcher in the private context slot and moves mode to
     * the first position.
     */
    constructor(
        featureId: String?,
        source: Any?,
        dispatcher: CoroutineDispatcher,
        extra: Any?,
        mode: Int,
    ) : this(mode, featureId, source, dispatcher, extra)

    /**
     * The casts assume mode 2 callers pass a FlowCollector first and a Result second; any other
     * types throw ClassCastException.
     */
    override suspend fun invoke(first: Any?, second: Any?) {
        when (mode) {
            2 -> {
                val collector = first as FlowCollector<Any?>
                // Non-success states are forwarded without reading a feature. Failure is rebuilt
                // keeping only its error.
                when (val state = second as Result<*>) {
                    is Success -> {
                        val feature = state.value as Feature
                        // A non-JalleRo feature throws a VALIDATION_ERROR before any store is
                        // read.
                        if (feature.contentType != ContentKind.JalleRo) {
                            throw AuthException(
                                "Expected $featureId to be FeatureType.JalleRo",
                                AuthErrorCode.VALIDATION_ERROR,
                            )
                        }
                        // A feature with no item references skips the repository and emits a flow
                        // of Idle.
                        val content: Flow<Any?> = if (feature.itemReferences.isEmpty()) {
                            ValueFlow(Idle, 2)
                        } else {
                            // source and extra are cast only on this path, so they are never read
                            // for a feature without item references.
                            val provider = source as GetJalleRoProgressUseCase
                            provider.errorHandler.debug("About to create hazard tests list for ${feature.title}")
                            (provider.resultsRepository.stateFlow as Flow<Result<Map<String, HazardPerceptionTest>>>)
                                .mapLatest(JalleRoContentMapper(feature, extra as ClientQueryParams))
                                .flowOn(context as CoroutineDispatcher)
                        }
                        // emitAll forwards the chosen flow. With mapLatest, each new repository
                        // map cancels the mapping of the previous one, and flowOn runs the
                        // collection and mapping on the given dispatcher.
                        collector.emitAll(content)
                    }
                    is Failure -> collector.emit(Failure(state.error))
                    Loading -> collector.emit(Loading)
                    Idle -> collector.emit(Idle)
                }
            }
        }
    }
}
