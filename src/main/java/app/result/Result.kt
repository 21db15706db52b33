package app.result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform

/**
 * State of a value that is loaded asynchronously: not asked for yet, loading, loaded or failed.
 */
sealed class Result<out T>

/** Nothing has been asked for yet. */
object Idle : Result<Nothing>()

/** The value is being loaded. */
object Loading : Result<Nothing>()

/** The loaded value. */
data class Success<out T>(@JvmField val value: T) : Result<T>()

/** Loading failed with [error]. */
data class Failure(@JvmField val error: Throwable) : Result<Nothing>()

/** The value of a Success; null in any other state. */
fun <T> Result<T>?.dataOrNull(): T? = (this as? Success)?.value

/** Runs [action] with the value of a Success; gives back this state. */
inline fun <T> Result<T>.onSuccess(action: (T) -> Unit): Result<T> {
    if (this is Success) action(value)
    return this
}

/** Runs [action] with the error of a Failure; gives back this state. */
inline fun <T> Result<T>.onFailure(action: (Throwable) -> Unit): Result<T> {
    if (this is Failure) action(error)
    return this
}

/** The value of the first Success the flow emits; a Failure that comes first throws its error. */
suspend fun <T> Flow<Result<T>>.firstSuccessOrError(): T {
    val result = first { it is Success || it is Failure }
    if (result is Failure) throw result.error
    return (result as Success).value
}

/** The values of the Success states the flow emits; other states are skipped. */
fun <T> Flow<Result<T>>.filterSuccess(): Flow<T> = transform { if (it is Success) emit(it.value) }

/** Each value as a Success, after a first Loading; an error ends the flow with a Failure. */
fun <T> Flow<T>.asResult(): Flow<Result<T>> =
    map<T, Result<T>> { Success(it) }.onStart { emit(Loading) }.catch { emit(Failure(it)) }
