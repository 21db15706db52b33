package app.questions

import app.config4.ClientQueryParams
import app.content.Question
import app.firestore.forClass
import app.firestore.observe
import app.logging.Logger
import app.quiz.progress.HazardPerceptionRepository
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import app.util.MapDecoder
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Reads the question collection at [path] for the class asked for, keyed by document id; a
 * document that does not decode is logged and skipped.
 */
class QuestionsRepository(
    val firestore: FirebaseFirestore,
    val path: String
) : HazardPerceptionRepository {

    override fun getQuestionsFlow(queryParams: ClientQueryParams): Flow<Result<Map<String, Question>>> {
        val tag = "getQuestionsFlow[path: $path][classId: ${queryParams.classId}]"
        return firestore.collection(path).forClass(queryParams.classId).observe(tag).map { result ->
            when (result) {
                is Success -> Success(result.value.documents.mapNotNull { document ->
                    try {
                        MapDecoder.decode(Question.serializer(), document.data).apply { id = document.id }
                    } catch (e: Exception) {
                        Logger.error("$tag docId: ${document.id}", e)
                        null
                    }
                }.associateBy { it.id })
                is Failure -> result
                Loading -> Loading
                Idle -> Idle
            }
        }
    }
}
