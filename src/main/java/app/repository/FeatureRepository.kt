package app.repository

import app.model.FeatureRequest
import app.params.ParamsHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Loads each quiz's feature in its scope, while the state it feeds has subscribers. */
interface FeatureRepository {
    val scope: CoroutineScope
    val featureLoader: Loader

    fun interface Loader {
        fun load(params: ParamsHolder, request: FeatureRequest): Flow<Any?>
    }
}
