package app.data

import app.progress2.CollectionType
import kotlinx.coroutines.tasks.await

/**
 * Deletes the given result documents (their ids) of a feature's result collection in one batch;
 * the feature's delete-results steps (ResultsSaver) call it.
 */
suspend fun FirestoreRepository.deleteFeatureResults(
    uid: String,
    classId: String,
    featurePathId: String,
    collectionType: CollectionType,
    ids: List<Any>
) {
    val collection = resultCollection(uid, classId, featurePathId, collectionType)
    val batch = firestore.batch()
    ids.forEach { batch.delete(collection.document(it.toString())) }
    batch.commit().await()
}
