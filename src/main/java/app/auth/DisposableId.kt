package app.auth

import app.result.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * The value of each Success this state flow holds, cast to [R]; Loading, Idle and Failure give
 * nothing.
 */
@Suppress("UNCHECKED_CAST")
fun <T, R> Flow<*>.disposableId(): Flow<R> = mapNotNull { (it as? Success<*>)?.value as R? }
