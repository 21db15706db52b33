package app.data.stats

import app.data.FirestoreRepository
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.SetOptions
import progress.DailyStatChanges

/**
 * Writes one quiz result document and the failed questions of the day in one batch. [mode] 0 is a
 * new simple result, 1 a new fixed-score result, 2 an update of the answers; the data is merged
 * into the document in every mode, so an update keeps the fields it does not name.
 */
class SaveAnswersTask(
    private val document: DocumentReference,
    private val data: Map<String, Any?>,
    private val repository: FirestoreRepository,
    private val uid: String,
    private val classId: String,
    private val featurePathId: String,
    private val dailyStatChanges: DailyStatChanges,
    private val mode: Int,
) {
    fun run() {
        val batch = repository.firestore.batch()
        batch.set(document, data, SetOptions.merge())
        repository.saveFailedQuestions(batch, uid, classId, featurePathId, dailyStatChanges)
        batch.commit()
    }
}

/** Runs result writes; the store keeps a committed batch until it reaches the server. */
object WriteQueue {
    fun enqueue(task: SaveAnswersTask) = task.run()
}

/** The queue the repository's result writes go through. */
val FirestoreRepository.writeQueue: WriteQueue get() = WriteQueue
