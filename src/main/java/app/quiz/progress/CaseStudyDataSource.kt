package app.quiz.progress

import app.config3.FirestoreSource
import app.config4.ClientQueryParams
import app.content.CaseStudyTopic
import app.firestore.forClass
import app.firestore.observe
import app.logging.Logger
import app.params.ParamsHolder
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import app.sharing.withParams
import app.util.MapDecoder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Reads the case study topics of the class asked for, keyed by document id; a document that does
 * not decode is logged and skipped.
 */
class CaseStudyDataSource(val database: FirestoreSource) {

    fun update(params: ParamsHolder, queryParams: ClientQueryParams): Flow<Result<Map<String, CaseStudyTopic>>> {
        val tag = "getCaseStudyTopicsFlow[classId: ${queryParams.classId}]"
        return database.firestore.collection("caseStudyTopics").forClass(queryParams.classId).observe(tag)
            .withParams(params)
            .map { result ->
                when (result) {
                    is Success -> Success(result.value.documents.mapNotNull { document ->
                        try {
                            MapDecoder.decode(CaseStudyTopic.serializer(), document.data).apply { id = document.id }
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
