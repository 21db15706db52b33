package app.flow

import app.result.Result
import kotlinx.coroutines.flow.Flow

/** A flow whose values are already Results (a use case's state), typed as such. */
@Suppress("UNCHECKED_CAST")
fun Flow<*>.asResultFlow(): Flow<Result<*>> = this as Flow<Result<*>>
