package app.firebase.decode

import app.result.Result
import app.result.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The questions of [source] (a Result of questions by id) narrowed to [ids], in that order; other
 * results pass through.
 */
class FilteredQuestionsFlow(
    private val source: Flow<Result<Map<String, QuestionItem>>>,
    private val ids: List<Any?>,
    private val kind: Int,
) : Flow<Result<*>> {
    override suspend fun collect(collector: FlowCollector<Result<*>>) {
        source.collect { result ->
            collector.emit(if (result is Success) Success(ids.mapNotNull { result.value[it] }) else result)
        }
    }
}
