/*
 * Reads and writes a user's Firestore data under users/{uid}: the profile document, and per class
 * a results/{featurePathId} document with typed result subcollections below it. resultCollection
 * and resultDocument build the results paths that the fetch, delete and save methods go through.
 * The fetch methods listen to an ordered subcollection on the caller's dispatcher and pass each
 * snapshot to a transform that restarts when a newer one arrives. saveFailedQuestions only queues
 * writes on the caller's WriteBatch, which the caller must commit.
 */
package app.data

import com.google.firebase.Timestamp
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.WriteBatch
import kotlinx.coroutines.tasks.await
import app.firestore.observe
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.scheduling.DocumentRefFactory
import app.serialization.UserState
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import com.google.firebase.firestore.DocumentSnapshot
import app.progress2.SimpleQuizResult
import app.util.MapDecoder
import app.util2.Decodable
import app.logging.Logger
import app.serialization.ProviderState
import progress.DailyStatChanges
import app.progress2.CollectionType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import java.util.Date
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach

class FirestoreRepository(
    val firestore: FirebaseFirestore,
    val logger: Logger
) {
    /**
     * Merge-writes the login fields into users/{uid}, so fields it does not name, such as
     * registeredOn or migrateFrom, stay as stored; createdAt and lastLoginOn both receive the
     * server time of this write on every call.
     */
    suspend fun saveUserProfile(profile: ProviderState) {
        val userRef = firestore.document("users/${profile.uid}")
        val newUser = mapOf(
            "createdAt" to FieldValue.serverTimestamp(),
            "anonymous" to profile.isAnonymous,
            "userName" to profile.userName,
            "email" to profile.email,
            "lastLoginOn" to FieldValue.serverTimestamp()
        )
        userRef.set(newUser, SetOptions.merge()).await()
    }

    /**
     * Merge-writes registeredOn with the server time plus anonymous, userName and email; createdAt
     * and lastLoginOn are not in the map, so they keep their stored values.
     */
    suspend fun upgradeAnonymousUser(profile: ProviderState) {
        val userRef = firestore.document("users/${profile.uid}")
        val newUser = mapOf(
            "registeredOn" to FieldValue.serverTimestamp(),
            "anonymous" to profile.isAnonymous,
            "userName" to profile.userName,
            "email" to profile.email,
        )
        userRef.set(newUser, SetOptions.merge()).await()
    }

    /**
     * The signed-in user's document as it changes; Idle while it does not exist.
     */
    fun getUserProfile(uid: String): Flow<Result<UserState>> =
        DocumentRefFactory.documentFlow(firestore.document("users/$uid"), "getUserProfile[$uid]").map { result ->
            when (result) {
                is Success -> result.value.let { document ->
                    if (!document.exists()) Idle
                    else Success(
                        UserState(
                            document.getString("userName"),
                            document.getString("email"),
                            document.get("anonymous") as? Boolean ?: false,
                            document.getString("migrateFrom")
                        )
                    )
                }
                is Failure -> Failure(result.error)
                // Loading and Idle pass straight through; in the Success branch a missing or
                // non-Boolean anonymous field reads as false, and missing string fields read as
                // null.
                Loading -> Loading
                Idle -> Idle
            }
        }

    fun resultCollection(
        uid: String,
        classId: String,
        featurePathId: String,
        featureResultCollection: CollectionType
    ): CollectionReference {
        // The when has no else branch, so a new CollectionType value will not compile until it
        // gets a key here.
        val collectionKey = when(featureResultCollection) {
            CollectionType.Quiz -> "quizzes"
            CollectionType.Subtopic -> "subtopics"
            CollectionType.Topic -> "topics"
            CollectionType.CaseStudyTopics -> "caseStudyTopics"
            CollectionType.HazardPerceptionTests -> "hazardPerceptionTests"
        }
        // For example uid u1, class c1, feature f1 and Topic give
        // users/u1/classes/c1/results/f1/topics, a subcollection of resultDocument's document.
        val path = "users/$uid/classes/$classId/results/$featurePathId/$collectionKey"
        return firestore.collection(path)
    }

    /**
     * A simple quiz result decoded from its document, with the document id; null (logged) when
     * it does not decode.
     */
    fun mapDocument(classId: String, document: DocumentSnapshot): Any? = try {
        // MapDecoder fills a SimpleQuizResult from the document's field map; the Firestore id is
        // not one of those fields, so it is copied onto the result when the result is Decodable.
        MapDecoder.decode(SimpleQuizResult.serializer(), document.data).also { if (it is Decodable) it.id = document.id }
    } catch (e: Exception) {
        // Any decode exception is logged with the class and document id and turned into null,
        // which ResultsMapper treats as a document to skip.
        logger.error("getQuizResults[$classId] docId: ${document.id}", e)
        null
    }

    fun resultDocument(
        uid: String,
        classId: String,
        featurePathId: String
    ): DocumentReference {
        // Its parent collection, users/{uid}/classes/{classId}/results, is where
        // saveFailedQuestions writes, so featurePathId does not reach those paths.
        val path = "users/$uid/classes/$classId/results/$featurePathId"
        return firestore.document(path)
    }

    // Deletes the feature's result document of the class; its result collections stay.
    suspend fun deleteFeatureResult(uid: String, classId: String, featurePathId: String) {
        resultDocument(uid, classId, featurePathId).delete().await()
    }

    /**
     * The Firestore query leaves out documents without createdOn and sorts the rest oldest first;
     * flowOn moves only the listening onto dispatcher, and mapLatest cancels an unfinished
     * simpleQuizTransform run as soon as a newer snapshot comes in.
     */
    fun fetchSimpleQuizResults(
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
            .observe("getSimpleQuizResults[$classId]:$featurePathId;$featureResultCollection")
            .flowOn(dispatcher)
            .mapLatest(simpleQuizTransform(this, classId, featurePathId))

    /**
     * Same query and threading as fetchSimpleQuizResults, except that fixedScoreQuizStage sees
     * each snapshot, in order, before the transform runs on it.
     */
    fun fetchFixedScoreQuizResults(
        dispatcher: CoroutineDispatcher,
        uid: String,
        classId: String,
        featurePathId: String,
        featureResultCollection: CollectionType
    ) : Flow<Any> = resultCollection(
                uid,
                classId,
                featurePathId,
                featureResultCollection
            )
                .orderBy("createdOn")
                .observe("getFixedScoreQuizResults[$classId]:$featurePathId;$featureResultCollection")
                .flowOn(dispatcher)
                .onEach(fixedScoreQuizStage(classId, featurePathId, featureResultCollection))
                .mapLatest(fixedScoreQuizTransform(this, classId, featurePathId))

    /**
     * Only queues set-with-merge writes on batch; nothing reaches Firestore until the caller
     * commits it, and then the writes apply together or not at all.
     */
    fun saveFailedQuestions(
        batch: WriteBatch,
        uid: String,
        classId: String,
        featurePathId: String,
        answers: DailyStatChanges
    ) {
        // For uid u, class c and a fail entry q7 to [a, b], the document
        // users/u/classes/c/results/q7 gets a and b added to both questions.fail and
        // questions.failQuiz without duplicates, updatedOn as server time and collectedOn from the
        // device clock.
        answers.fail.forEach { (uuid, failedList) ->
            when(uuid.isEmpty() || failedList.isEmpty()) {
                // An empty id cannot name a document and an empty list adds nothing, so such
                // entries queue no write.
                true -> null
                else -> resultDocument(
                    uid,
                    classId,
                    featurePathId
                )
                    .parent
                    .document(uuid)
                    .let { document ->
                        "questions".let { key ->
                            failedList.toTypedArray().let { list ->
                                mapOf(
                                    "updatedOn" to FieldValue.serverTimestamp(),
                                    "collectedOn" to Timestamp(Date()),
                                    "collectedFor" to uuid,
                                    key to mapOf(
                                        "fail" to FieldValue.arrayUnion(*list),
                                        "failQuiz" to FieldValue.arrayUnion(*list)
                                    )
                                )
                            }
                        }.run {
                            // With merge, nested maps are merged field by field, so other keys
                            // under questions and entries already in the arrays survive.
                            SetOptions.merge().let { merge ->
                                batch.set(
                                    document,
                                    this,
                                    merge
                                )
                            }
                        }
                    }
            }
        }
        // Runs after the union above on the same documents, so an id listed in both removes it
        // from failQuiz while it stays in fail; entries with an empty id are skipped.
        answers.failQuiz.forEach { (uuid, failedList) ->
            if (uuid.isEmpty()) return@forEach
            // An empty list is not filtered out here, so the entry still queues a write that
            // refreshes updatedOn; continuing the example, failQuiz q7 to [b] leaves
            // questions.failQuiz at [a] while questions.fail keeps [a, b].
            resultDocument(
                uid,
                classId,
                featurePathId
            )
                .parent
                .document(uuid)
                .let { document ->
                    "questions".let { key ->
                        failedList.toTypedArray().let { list ->
                            mapOf(
                                "updatedOn" to FieldValue.serverTimestamp(),
                                key to mapOf(
                                    "failQuiz" to FieldValue.arrayRemove(*list)
                                )
                            )
                        }
                    }.run {
                        // This write carries no collectedOn or collectedFor, so those keep the
                        // values from the union write or from earlier commits.
                        SetOptions.merge().let { merge ->
                            batch.set(
                                document,
                                this,
                                merge
                            )
                        }
                    }
                }
        }
    }
}
