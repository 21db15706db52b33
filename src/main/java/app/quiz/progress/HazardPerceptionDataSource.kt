package app.quiz.progress

import app.config3.FirestoreSource
import app.config4.ClientQueryParams
import app.content.HazardPerceptionTest
import app.firestore.CollectDocsByFilterContinuation
import app.firestore.forClass
import app.firestore.observe
import app.params.ParamsHolder
import app.result.Result
import app.sharing.withParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

/**
 * Reads the hazard perception tests of the class asked for, keyed by document id, through the
 * first commit's decoder of them (CollectDocsByFilterContinuation, decoder kind 10); a document that
 * does not decode is logged and skipped, and an empty collection gives Idle.
 */
class HazardPerceptionDataSource(val database: FirestoreSource) {

    fun update(params: ParamsHolder, queryParams: ClientQueryParams): Flow<Result<Map<String, HazardPerceptionTest>>> {
        val tag = "getHazardPerceptionTestsFlow[classId: ${queryParams.classId}]"
        return database.firestore.collection("hazardPerceptionTests").forClass(queryParams.classId).observe(tag)
            .withParams(params)
            .mapLatest(CollectDocsByFilterContinuation(database.auth, tag)) as Flow<Result<Map<String, HazardPerceptionTest>>>
    }
}
