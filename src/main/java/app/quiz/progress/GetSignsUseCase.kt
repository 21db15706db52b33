/*
 * Streams signs for a class as a Result map keyed by id, built from Firestore snapshots.
 * buildFlowFor observes the signs collection filtered by class. It either converts that collection
 * alone or, when a locale id is set, combines it with the locale's translation collection and
 * merges the two with mergeSigns.
 */
package app.quiz.progress

import app.config.GetClientConfigUseCase
import app.config4.ClientQueryParams
import app.config3.FirestoreSource
import app.content.Sign
import app.data.mergeSigns
import app.data.toSignTranslations
import app.data.toSigns
import app.firestore.forClass
import app.firestore.observe
import app.flow2.BaseStateViewModel
import app.sharing.withParams
import app.logging.Logger
import app.params.ParamsHolder
import app.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest

class GetSignsUseCase(
    getClientConfigUseCase: GetClientConfigUseCase,
    coroutineScope: CoroutineScope,
    private val dataSource: FirestoreSource,
    loggerRef: Logger
) : BaseStateViewModel(
    errorHandler = loggerRef,
    stateFlowScope = coroutineScope,
    getClientConfigUseCase = getClientConfigUseCase,
) {
    override fun buildFlowFor(
        key: ParamsHolder,
        queryParams: ClientQueryParams,
    ): Flow<Result<Map<String, Sign>>> {
        val signsCollection = dataSource.firestore.collection("signs")
        val collectionId = signsCollection.id
        // The class id in this key, e.g. "getSignsFlow[classId: c1]", also prefixes the
        // translations key built below.
        val collectionKey = "getSignsFlow[classId: ${queryParams.classId}]"
        val baseFlow = signsCollection
            .forClass(queryParams.classId)
            .observe(collectionKey)
            .withParams(key)

        if (queryParams.localeId.isEmpty()) {
            return baseFlow.mapLatest { snapshot -> snapshot.toSigns(dataSource.auth, collectionKey) }
        }

        val translationsCollectionKey =
            "$collectionKey[locale: ${queryParams.localeId}]"

        // For locale "de" this reads "locales/de/signs" for the same class; orderBy on translated
        // makes Firestore skip documents without that field.
        val translationCollection =
            signsCollection.firestore
                .collection("locales/${queryParams.localeId}/$collectionId")
                .forClass(queryParams.classId)
                .orderBy("translated")
        val translationsFlow = translationCollection
            .observe(translationsCollectionKey)
            .withParams(key)
            .mapLatest { snapshot ->
                snapshot.toSignTranslations(dataSource.auth, translationsCollectionKey)
            }

        // combine waits for one value from each flow, then re-merges whenever either side emits.
        return baseFlow
            .combine(translationsFlow) { snapshot, translations ->
                mergeSigns(snapshot, translations, dataSource.auth, collectionKey)
            }
    }
}
