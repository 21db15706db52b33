package app.docs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

// One feature of a kind from the features state (GetFeatureFlowsUseCase.flowCollector) by id, one
// Result per change (FlowDispatcherC0 over FeatureFlowCollector): NULL_DATA when the id is missing,
// VALIDATION_ERROR when the feature is of another kind.

/** The case studies feature. */
fun StateFlow<*>.getFeatureItems(featureId: String?): Flow<*> = FlowDispatcherC0(this, featureId, 0)

/** The course feature. */
fun StateFlow<*>.getFeatureDetails(featureId: String): Flow<*> = FlowDispatcherC0(this, featureId, 1)

/** The hazard perception (JalleRo) feature. */
fun StateFlow<*>.getFeatureTitles(featureId: String?): Flow<*> = FlowDispatcherC0(this, featureId, 2)
