package app.docs

import app.auth.userIds
import app.config.classIds
import app.config4.ContentKind
import app.progress2.CollectionType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest

/**
 * The saved results of one result collection of a feature, read (FeatureResultsLoader) for the
 * signed-in user and the chosen class. [cache] hands out one flow per (resultPath, kind,
 * collection), so the features built from one features map share it.
 */
class StepCache(val kind: Int, val cache: MutableMap<Any, Any>, val host: GetFeatureFlowsUseCase) {
    operator fun invoke(resultPath: String, type: ContentKind, collectionType: CollectionType): Flow<*> =
        cache.getOrPut(Triple(resultPath, type, collectionType)) {
            combine(host.settingsStore.userIds, host.featureStore.classIds) { uid, classId -> uid to classId }
                .distinctUntilChanged()
                .transformLatest(FeatureResultsLoader(type, host, Dispatchers.IO, resultPath, collectionType))
        } as Flow<*>
}
