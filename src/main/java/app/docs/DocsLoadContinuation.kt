/*
 * Serves as a transform step that, for each upstream state, switches to a flow chosen by variant
 * and forwards that flow's results. Success values drive the lookup, while Failure, Loading and
 * Idle are re-emitted as they are, so downstream sees every stage. Variant 1 chains into a new
 * instance with variant 2, so the topics found by id are then mapped to their subtopic data.
 * Variant 0 filters requested ids against a source map, and any other variant picks topics by key.
 */
package app.docs

import app.content.Topic
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest

class DocsLoadContinuation(
    private val repo: GetFeatureFlowsUseCase,
    private val variant: Int,
) : suspend (FlowCollector<Result<*>>, Any?) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Result<*>>,
        state: Any?
    ) {
        when (state) {
            is Success<*> -> {
                val processedFlow: Flow<Result<*>> = when (variant) {
                    0 -> {
                        val ids = state.value as List<String>
                        // An empty id list emits Idle at once, instead of a Success holding an
                        // empty list.
                        if (ids.isEmpty()) {
                            flowOf(Idle)
                        } else {
                            // mapLatest drops a filter that is still running when the map changes,
                            // and distinctUntilChanged holds back repeats of the same result.
                            repo.mapper.source
                                .mapLatest(FilterKeysContinuation(ids))
                                .distinctUntilChanged()
                        }
                    }
                    1 -> {
                        val ids = state.value as List<String>
                        if (ids.isEmpty()) {
                            flowOf(Idle)
                        } else {
                            // The resolved topics are fed into the subtopic lookup (variant 2).
                            repo.cacheSource.source
                                .mapLatest(DocsByIdContinuation(ids))
                                .distinctUntilChanged()
                                .transformLatest(DocsLoadContinuation(repo, 2))
                        }
                    }
                    2 -> {
                        val docs = state.value as List<Topic>
                        // There is no empty check here: an empty topic list maps to an empty
                        // Success map.
                        repo.localSource.subtopics.mapLatest(DocsMapContinuation(docs))
                    }
                    else -> {
                        val ids = state.value as List<String>
                        if (ids.isEmpty()) {
                            flowOf(Idle)
                        } else {
                            repo.cacheSource.source.mapLatest(DocsByKeyContinuation(ids))
                        }
                    }
                }

                // emitAll suspends until that flow ends, and transformLatest cancels it when a
                // newer state arrives.
                collector.emitAll(processedFlow)
            }
            is Failure -> {
                collector.emit(Failure(state.error))
            }
            Loading -> {
                collector.emit(Loading)
            }
            Idle -> {
                collector.emit(Idle)
            }
        }
    }
}
