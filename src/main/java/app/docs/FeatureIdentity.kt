package app.docs

import kotlinx.coroutines.flow.Flow

/**
 * The feature a [FlowSource] belongs to.
 */
interface FeatureIdentity {
    val featureId: String

    // Where the feature's results are stored, and the flow that deletes them.
    val resultPathId: String
    val deleteResults: Flow<*>
}
