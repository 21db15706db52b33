package app.usecase

import app.flow2.FetchOnce
import app.flow2.RetryingFetcher
import app.logging.Logger
import app.result.Failure
import app.result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Base of the use cases: each call runs [execute] on [dispatcher] and gives Loading, then Success
 * with its value ([RetryingFetcher]) or Failure with the logged error.
 */
abstract class UseCase<in P, R>(private val dispatcher: CoroutineDispatcher, val logger: Logger) {

    @Suppress("UNCHECKED_CAST")
    operator fun invoke(params: P): Flow<Result<R>> = (flow(RetryingFetcher(this as UseCase<Any?, *>, params)) as Flow<Result<R>>).catch {
        logger.error(this@UseCase::class.simpleName, it)
        emit(Failure(it))
    }.flowOn(dispatcher)

    /** Runs [execute] once on [dispatcher] ([FetchOnce]); an exception is logged and returned as Failure. */
    @Suppress("UNCHECKED_CAST")
    suspend fun callSuspending(params: P): Result<R> = try {
        withContext(dispatcher, FetchOnce(this as UseCase<Any?, Any?>, params)) as Result<R>
    } catch (e: Exception) {
        logger.error(this::class.simpleName, e)
        Failure(e)
    }

    /** The class name, used as the log tag. */
    val tag: String get() = this::class.simpleName.orEmpty()

    abstract suspend fun execute(params: P): R
}
