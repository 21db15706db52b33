package app.data.stats

import app.data.FirestoreRepository
import app.firestore.observe
import app.progress2.CollectionType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.tasks.await

/**
 * Hazard test results of the feature's collection by document id, read like the simple quiz
 * results (ordered by createdOn) and decoded by MisaToLoader.
 */
fun FirestoreRepository.fetchMisaToResults(
    dispatcher: CoroutineDispatcher,
    uid: String,
    classId: String,
    featurePathId: String,
    featureResultCollection: CollectionType
): Flow<Any> = resultCollection(
        uid,
        classId,
        featurePathId,
        featureResultCollection
    )
        .orderBy("createdOn")
        .observe("getMisaToResults[$classId]:$featurePathId;$featureResultCollection")
        .flowOn(dispatcher)
        .mapLatest(MisaToLoader(this, classId, featurePathId)::load)

/**
 * Deletes the daily stat documents with the given ids (days), which saveFailedQuestions writes
 * beside the feature's result document.
 */
suspend fun FirestoreRepository.deleteDailyStats(
    ids: List<String>,
    uid: String,
    classId: String,
    featurePathId: String
) {
    val dailyStats = resultDocument(uid, classId, featurePathId).parent
    ids.forEach { id -> dailyStats.document(id).delete().await() }
}
