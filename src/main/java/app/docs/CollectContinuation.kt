package app.docs

import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class CollectContinuation(
    private val repo: ParameterizedFlow,
) : suspend (FlowCollector<Result<Unit>>) -> Unit {

    // The form the flow builders call, with a continuation that is not kept.
    constructor(repo: ParameterizedFlow, completion: Any?) : this(repo)

    override suspend fun invoke(collector: FlowCollector<Result<Unit>>) {
        // Loading is emitted before the pipeline starts, so observers see progress at once.
        collector.emit(Loading)

        val pipeline = repo.source.updates.transformLatest(PipelineStep(3, null, 0))
        // Each feature's delete runs until the pipeline is Idle: it ends there, so results saved
        // later are kept.
        val outcome = pipeline.onEach(DeleteResultsItemsLambda(repo, null) as suspend (Any?) -> Unit).map(ParameterizedFlowAction(repo, null))
            .first(IsIdleContinuation())

        // A failure ends the flow as an exception rather than a Failure value; Success is only
        // emitted after Idle.
        if (outcome is Failure) {
            throw outcome.error
        }

        collector.emit(Success(Unit))
    }
}
