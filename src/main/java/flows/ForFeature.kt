package flows

import app.config.FeatureLookup
import app.config4.Feature
import app.result.Result
import kotlinx.coroutines.flow.Flow

/** One feature of a features state by id; an id not in it gives a NOT_FOUND Failure. */
fun Flow<*>.forFeature(featureId: String): Flow<Result<Feature>> = FeatureLookup(this).forUser(featureId)
