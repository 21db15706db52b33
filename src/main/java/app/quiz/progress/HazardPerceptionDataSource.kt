package app.quiz.progress

import app.config3.FirestoreSource
import app.config3.MergeResultsFn
import app.config4.ClientQueryParams
import app.content.HazardPerceptionTest
import app.firestore.CollectDocsByFilterContinuation
import app.firestore.CollectDocsByOrderContinuation
import app.firestore.forClass
import app.firestore.observe
import app.params.ParamsHolder
import app.result.Result
import app.sharing.withParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest

/**
 * Reads the hazard perception tests of the class asked for, keyed by document id, through the
 * first commit's decoders of them (CollectDocsByFilterContinuation, decoder kind 10; with a locale,
 * its copies through CollectDocsByOrderContinuation, kind 11, merged by MergeResultsFn 3, as the
 * topics are); a document that does not decode is logged and skipped, and an empty collection
 * gives Idle.
 */
class HazardPerceptionDataSource(val database: FirestoreSource) {

    fun update(params: ParamsHolder, queryParams: ClientQueryParams): Flow<Result<Map<String, HazardPerceptionTest>>> {
        val tag = "getHazardPerceptionTestsFlow[classId: ${queryParams.classId}]"
        val collection = database.firestore.collection("hazardPerceptionTests")
        val baseFlow = collection.forClass(queryParams.classId).observe(tag).withParams(params)
        if (queryParams.localeId.isEmpty()) {
            return baseFlow.mapLatest(CollectDocsByFilterContinuation(database.auth, tag)) as Flow<Result<Map<String, HazardPerceptionTest>>>
        }
        val translationsTag = "$tag[locale: ${queryParams.localeId}]"
        val translationsFlow = database.firestore.collection("locales/${queryParams.localeId}/${collection.id}")
            .forClass(queryParams.classId)
            .orderBy("translated")
            .observe(translationsTag)
            .withParams(params)
            .mapLatest(CollectDocsByOrderContinuation(database.auth, translationsTag))
        return combine(baseFlow, translationsFlow, MergeResultsFn(database.auth, tag, null, 3)) as Flow<Result<Map<String, HazardPerceptionTest>>>
    }
}
