package app.questions

import app.config4.ClientQueryParams
import app.content.Question
import app.firestore.LabeledSuccessMapper
import app.firestore.forClass
import app.firestore.observe
import app.logging.Logger
import app.quiz.progress.HazardPerceptionRepository
import app.result.Result
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Reads the question collection at [path] for the class asked for, keyed by document id, through
 * the first commit's question decoder (LabeledSuccessMapper, decoder kind 15); a document that
 * does not decode is logged and skipped, and an empty collection gives Idle.
 */
class QuestionsRepository(
    val firestore: FirebaseFirestore,
    val path: String
) : HazardPerceptionRepository {

    override fun getQuestionsFlow(queryParams: ClientQueryParams): Flow<Result<Map<String, Question>>> {
        val tag = "getQuestionsFlow[path: $path][classId: ${queryParams.classId}]"
        return firestore.collection(path).forClass(queryParams.classId).observe(tag).map { result ->
            LabeledSuccessMapper(Logger(), tag).map(result) as Result<Map<String, Question>>
        }
    }
}
