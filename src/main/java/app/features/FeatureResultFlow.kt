package app.features

import app.result.Result
import flows.flowFor
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * The saved quiz results of one quiz feature of the features state (a Result of the results by
 * topic id), following the feature as the state changes.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun Flow<*>.featureResultFlow(featureId: String): Flow<Result<*>> = flowFor(featureId).flatMapLatest { it }
