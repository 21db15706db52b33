package quiz

import app.config4.ClientQueryParams
import app.result.Result
import kotlinx.coroutines.flow.FlowCollector

/**
 * Body of the flow built by [QuizFlowFactory]: saves the quiz result of [input] and emits its
 * states. The last argument is the unused continuation slot of the caller.
 */
internal class AddQuizResultBlock(
    private val input: AddQuizResultInput,
    private val factory: QuizFlowFactory,
    private val params: ClientQueryParams,
    continuation: Any?
) : suspend (FlowCollector<Result<AddQuizResultOutput>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Result<AddQuizResultOutput>>) {
        addQuizResult(input, factory, params, collector)
    }
}
