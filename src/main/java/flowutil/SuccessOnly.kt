package flowutil

import app.result.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/** Only the Success states of this flow; Loading, Failure and Idle are dropped. */
fun Flow<*>.successOnly(): Flow<Success<*>> = filterIsInstance<Success<*>>()
