package app.flows

import app.firebase.decode.QuizManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** The preview questions' step of the quiz screen: each loaded result passes on as it is. */
class ManagerLambda(
    private val continuation: Any?,
    private val manager: QuizManager,
    private val kind: Int,
) : suspend (Any?) -> Flow<Any?> {
    override suspend fun invoke(result: Any?): Flow<Any?> = flowOf(result)
}
