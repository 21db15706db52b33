/*
 * Streams topics for a class as a Result map keyed by id. buildFlowFor observes the topics
 * collection filtered by class. With no locale id it converts that collection alone. Otherwise it
 * also observes the locale's translation collection and merges both with mergeTopics, passing the
 * source's auth, cast to Logger, to every converter.
 */
package app.quiz.progress

import app.config.GetClientConfigUseCase
import app.config4.ClientQueryParams
import app.content.Topic
import app.data.mergeTopics
import app.data.toTopicTranslations
import app.data.toTopics
import app.firestore.forClass
import app.firestore.observe
import app.flow2.BaseStateViewModel
import app.sharing.withParams
import app.logging.Logger
import app.params.ParamsHolder
import app.config3.FirestoreSource
import app.result.Result
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest

class GetTopicsUseCase(
    loggerRef: Logger,
    stateFlowScope: CoroutineScope,
    getClientConfigUseCase: GetClientConfigUseCase,
    private val database: FirestoreSource,
) : BaseStateViewModel(
    errorHandler = loggerRef,
    stateFlowScope = stateFlowScope,
    getClientConfigUseCase = getClientConfigUseCase
) {
    override fun buildFlowFor(
        cache: ParamsHolder,
        queryParams: ClientQueryParams
    ): Flow<Result<Map<String, Topic>>> {
        // Throws ClassCastException if the source's firestore is not a FirebaseFirestore.
        val topicsCollection = (database.firestore as FirebaseFirestore).collection("topics")
        val collectionId = topicsCollection.id
        // Reads as "getTopicsFlow[classId: c1]" for class "c1" and prefixes the translations key.
        val collectionKey = "getTopicsFlow[classId: ${queryParams.classId}]"
        val baseFlow = topicsCollection
            .forClass(queryParams.classId)
            .observe(collectionKey)
            .withParams(cache)
        // The cast throws if the source's logger is not a Logger.
        val sourceLogger = database.auth as Logger
        if (queryParams.localeId.isEmpty()) {
            return baseFlow.mapLatest { snapshot -> snapshot.toTopics(sourceLogger, collectionKey) }
        }

        val translationsCollectionKey =
            "$collectionKey[locale: ${queryParams.localeId}]"

        // For locale "it" this targets "locales/it/topics" for the same class; orderBy on
        // translated drops documents without that field.
        val translationCollection =
            topicsCollection.firestore
                .collection("locales/${queryParams.localeId}/$collectionId")
                .forClass(queryParams.classId)
                .orderBy("translated")
        val translationsFlow = translationCollection
            .observe(translationsCollectionKey)
            .withParams(cache)
            .mapLatest { snapshot ->
                snapshot.toTopicTranslations(sourceLogger, translationsCollectionKey)
            }

        // No merge happens until both flows have emitted; after that, each emission from either
        // side triggers one.
        return baseFlow
            .combine(translationsFlow) { snapshot, translations ->
                mergeTopics(snapshot, translations, sourceLogger, collectionKey)
            }
    }
}
