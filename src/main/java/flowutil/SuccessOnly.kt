package flowutil

import app.result.Idle
import app.result.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * The loaded states of a results flow: Success as it is, and Idle, which an empty results
 * collection gives (ResultsMapper), as a Success with no results; Loading and Failure are dropped.
 */
fun Flow<*>.successOnly(): Flow<Success<*>> = mapNotNull { if (it == Idle) Success(emptyMap<String, Any>()) else it as? Success<*> }
