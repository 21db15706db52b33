package app.flow2

import kotlinx.coroutines.CoroutineScope
import app.usecase.UseCase
import app.result.Success

/**
 * Calls UseCase.execute() with the given argument and wraps the result in Success.
 */
class FetchOnce(
    private val bridge: UseCase<Any?, Any?>,
    private val arg: Any?
) : suspend (CoroutineScope) -> Success<*> {

    /**
     * Any exception from execute propagates to the caller instead of becoming a Failure.
     */
    override suspend fun invoke(scope: CoroutineScope): Success<*> {
        val output = bridge.execute(arg)
        return Success(output)
    }
}
