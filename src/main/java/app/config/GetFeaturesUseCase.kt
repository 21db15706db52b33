/*
 * Builds a flow of the feature documents for one class from the Firestore features collection.
 * With no locale, the query results are mapped by DocumentFieldMapFlowTransform. With a locale, a
 * second query runs on that locale's features collection. Its results are mapped by
 * DocumentFieldMapFlowTransformAlt and merged with the untranslated results by MergeResultsFn.
 */
package app.config

import app.config3.DocumentFieldMapFlowTransform
import app.config3.DocumentFieldMapFlowTransformAlt
import app.config3.FirestoreSource
import app.config3.MergeResultsFn
import app.config4.ClientQueryParams
import app.scheduling.DocumentRefFactory
import app.flow2.BaseStateViewModel
import app.logging.Logger
import app.params.ParamsHolder
import app.sharing.withParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest

class GetFeaturesUseCase(
    getClientConfigUseCase: GetClientConfigUseCase,
    stateFlowScope: CoroutineScope,
    val repository: FirestoreSource,
    logger: Logger,
) : BaseStateViewModel(
    errorHandler = logger,
    stateFlowScope = stateFlowScope,
    getClientConfigUseCase = getClientConfigUseCase
) {

    override val label: String = "GetFeaturesUseCase"

    // The features of the current class, looked up one at a time by id.
    val features: FeatureLookup get() = FeatureLookup(stateFlow)

    override fun buildFlowFor(ownerInfo: ParamsHolder, key: ClientQueryParams): Flow<Any?> {
        val c = repository
        val n = c.firestore
        val s = "features"
        val b1 = (n.collection(s))
        val s1 = "getFeaturesFlow[classId: ${key.classId}]"
        val flowOnD1 = DocumentRefFactory.forClass(b1, key.classId)
        val becomeFlow1 = DocumentRefFactory.queryFlow(flowOnD1, s1)
        val flow2 = becomeFlow1.withParams(ownerInfo)
        val mappedFlow1 = flow2
        // An empty localeId is the only case that skips the translation query.
        return if (key.localeId.isEmpty())
            mappedFlow1.mapLatest(
                DocumentFieldMapFlowTransform(
                    null,
                    c.auth,
                    s1
                )
            )
        else {
            // With translation
            val s2 = "locales/" + key.localeId + "/" + b1.id
            // The translation path reuses the collection id, so localeId "fr" reads
            // "locales/fr/features", scoped by forClass to the same class id.
            val flowOnD2 = DocumentRefFactory.forClass(b1.firestore.collection(s2), key.classId)
            val key2 = "translated"
            val collectionD = flowOnD2.orderBy(key2)
            // Configure fetching of the translation for the locale
            val s3 = s1 + "[locale: " + key.localeId + "]"
            // The flow name gains a locale suffix, for example "getFeaturesFlow[classId:
            // abc][locale: fr]".
            val becomeFlow2 = DocumentRefFactory.queryFlow(collectionD, s3)
            val flow3 = becomeFlow2.withParams(ownerInfo)
            val originalMappedFlow1 = flow3
            val translationMappedFlow1 = originalMappedFlow1.mapLatest(
                DocumentFieldMapFlowTransformAlt(
                    null,
                    c.auth,
                    s3
                )
            )
            // combine emits nothing until both the base and translation queries have produced a
            // value, then merges again on every new value from either one. In this branch the base
            // results reach MergeResultsFn unmapped.
            combine(
                mappedFlow1,
                translationMappedFlow1,
                MergeResultsFn(c.auth, s1, null, 0)
            )
        }
    }

}
