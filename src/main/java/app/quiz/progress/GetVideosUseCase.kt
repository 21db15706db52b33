/*
 * Streams every video, with no class filter, as a Result map keyed by id. buildFlowFor observes
 * the whole videos collection and, when a locale id is set, combines it with that locale's
 * translation collection through mergeVideos. cacheKey ties the request key to the locale alone.
 */
package app.quiz.progress

import app.config.GetClientConfigUseCase
import app.config4.ClientQueryParams
import app.data.mergeVideos
import app.data.toVideoTranslations
import app.data.toVideos
import app.firestore.observe
import app.flow2.BaseStateViewModel
import app.sharing.withParams
import app.logging.Logger
import app.params.ParamsHolder
import app.result.Result
import app.config3.FirestoreSource
import app.content.Video
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest

class GetVideosUseCase(
    loggerRef: Logger,
    coroutineScope: CoroutineScope,
    getClientConfigUseCase: GetClientConfigUseCase,
    private val repository: FirestoreSource
) : BaseStateViewModel(
    errorHandler = loggerRef,
    stateFlowScope = coroutineScope,
    getClientConfigUseCase = getClientConfigUseCase
) {
    override fun buildFlowFor(
        key: ParamsHolder,
        queryParams: ClientQueryParams
    ): Flow<Result<Map<String, Video>>> {
        val videoCollection = repository.firestore.collection("videos")
        // A fixed key, since the query does not depend on the class.
        val collectionKey = "getVideosFlow"
        val baseFlow = videoCollection.observe(collectionKey).withParams(key)

        if (queryParams.localeId.isEmpty()) {
            return baseFlow.mapLatest { snapshot -> snapshot.toVideos(repository.auth) }
        }

        // Only needed on the translation path, e.g. "locales/pt/videos" for locale "pt", ordered
        // by translated so documents without that field are skipped.
        val collectionId = videoCollection.id
        val translationsCollectionKey =
            collectionKey + "[locale: ${queryParams.localeId}]"

        val translationCollection = videoCollection.firestore
            .collection("locales/${queryParams.localeId}/$collectionId")
            .orderBy("translated")
        val translationsFlow = translationCollection
            .observe(translationsCollectionKey)
            .withParams(key)
            .mapLatest { snapshot ->
                snapshot.toVideoTranslations(repository.auth, translationsCollectionKey)
            }

        return baseFlow
            .combine(translationsFlow) { snapshot, translations ->
                mergeVideos(snapshot, translations, repository.auth)
            }
    }

    /**
     * Two requests with the same locale id but different class ids produce the same key, which
     * matches a query that ignores the class.
     */
    override fun cacheKey(queryParams: ClientQueryParams): String =
        queryParams.localeId
}
