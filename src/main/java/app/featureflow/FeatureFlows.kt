package app.featureflow

import app.docs.FlowDispatcherC0
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The signs feature [featureId] of the features state (GetFeatureFlowsUseCase.flowCollector), one
 * Result per change: NULL_DATA when the id is missing, VALIDATION_ERROR when it is no signs feature.
 */
fun StateFlow<*>.getFeatureFlow(featureId: String): Flow<*> = FlowDispatcherC0(this, featureId, 4)
