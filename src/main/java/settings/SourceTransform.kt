package settings

import app.casestudy.StudyFeature
import app.content.HazardPerceptionTest
import app.jallero.GetJalleRoProgressInput
import app.progress2.MisaToResult
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * The hazard progress step of a JalleRo feature (kind 2): the (tests by id, results by id) Pair of
 * ProgressCombiner goes to [store] as a GetJalleRoProgressInput; other states pass on.
 */
class SourceTransform(completion: Any?, val store: StudyFeature, val kind: Int) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (val state = value as Result<*>) {
            is Success -> {
                val (tests, results) = state.value as Pair<*, *>
                collector.emitAll(
                    store.process(
                        GetJalleRoProgressInput(tests as Map<String, HazardPerceptionTest>, results as Map<String, MisaToResult>)
                    )
                )
            }
            is Failure -> collector.emit(Failure(state.error))
            Loading -> collector.emit(Loading)
            Idle -> collector.emit(Idle)
        }
    }
}
