package app.ui.list

import app.billing3.NetworkActions
import app.result.Result
import kotlinx.coroutines.flow.Flow

// The content flows of a screen's content delegate, typed as the screen reads them.

/** The state of every feature of the class. */
fun NetworkActions.allContent(): Flow<*> = features

/** The content stream of one feature, one Result per change. */
@Suppress("UNCHECKED_CAST")
fun NetworkActions.contentFor(featureId: String): Flow<Result<Any?>> = getFeatureStream(featureId) as Flow<Result<Any?>>
