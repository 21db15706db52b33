package app.quiz

import app.billing3.RemoteStore
import app.progress2.QuizResult
import app.result.Result
import app.result.dataOrNull
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Kind 20, the only one built: the saved quiz results of the features whose path ids [source]
 * gives, in one list, each feature's own results (features may share a results collection)
 * following [store]'s keyFlow; a feature whose results are not loaded adds none, and no ids give
 * an empty list.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ResultsMappedFlow(
    private val kind: Int,
    private val source: Flow<*>,
    private val store: RemoteStore,
) : Flow<List<QuizResult>> {
    override suspend fun collect(collector: FlowCollector<List<QuizResult>>) {
        collector.emitAll(source.flatMapLatest { ids ->
            val lists = (ids as List<*>?).orEmpty().map { featurePathId ->
                store.keyFlow(featurePathId as String).map { results ->
                    ((results as Result<*>?).dataOrNull() as Map<*, *>?)?.values.orEmpty().filterIsInstance<QuizResult>()
                        .filter { it.featureId == featurePathId }
                }
            }
            if (lists.isEmpty()) flowOf(emptyList<QuizResult>()) else combine(lists) { it.toList().flatten() }
        })
    }
}
