package app.data

import app.logging.Logger
import app.progress2.CollectionType
import app.progress2.FixedScoreQuizResult
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import app.util.MapDecoder
import com.google.firebase.firestore.QuerySnapshot

// Simple quiz results of a class by document id; see ResultsMapper.
internal fun simpleQuizTransform(
    repository: FirestoreRepository,
    classId: String,
    featurePathId: String,
): suspend (Result<QuerySnapshot>) -> Result<*> = ResultsMapper(repository, classId)::mapResult

// Logs each snapshot state of the fixed-score results before they are decoded.
internal fun fixedScoreQuizStage(
    classId: String,
    featurePathId: String,
    featureResultCollection: CollectionType,
): suspend (Result<QuerySnapshot>) -> Unit = { result ->
    Logger.log("getFixedScoreQuizResults[$classId]:$featurePathId;$featureResultCollection", result)
}

// Fixed-score quiz results by document id; an empty snapshot is Idle, a bad document is skipped.
internal fun fixedScoreQuizTransform(
    repository: FirestoreRepository,
    classId: String,
    featurePathId: String,
): suspend (Result<QuerySnapshot>) -> Result<*> = { result ->
    when (result) {
        is Success -> if (result.value.isEmpty()) Idle else Success(
            result.value.getDocuments().mapNotNull { document ->
                try {
                    document.id to MapDecoder.decode(FixedScoreQuizResult.serializer(), document.data)
                        .also { it.id = document.id }
                } catch (e: Exception) {
                    repository.logger.error("getFixedScoreQuizResults[$classId]:$featurePathId docId: ${document.id}", e)
                    null
                }
            }.toMap()
        )
        is Failure -> Failure(result.error)
        Loading -> Loading
        Idle -> Idle
    }
}
