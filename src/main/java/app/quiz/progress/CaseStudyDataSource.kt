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
import app.result.dataOrNull
import app.sharing.withParams
import app.util.MapDecoder
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/**
 * Reads the case study topics of the class asked for, keyed by document id; a document that does
 * not decode is logged and skipped. With a locale, its copy of a topic (locales/<locale>/, as the
 * other content's) stands in for the base document of its id.
 */
class CaseStudyDataSource(val database: FirestoreSource) {

    fun update(params: ParamsHolder, queryParams: ClientQueryParams): Flow<Result<Map<String, CaseStudyTopic>>> {
        val tag = "getCaseStudyTopicsFlow[classId: ${queryParams.classId}]"
        val collection = database.firestore.collection("caseStudyTopics")
        val baseFlow = collection.forClass(queryParams.classId).observe(tag).withParams(params).map { it.toTopics(tag) }
        if (queryParams.localeId.isEmpty()) return baseFlow
        val translationsTag = "$tag[locale: ${queryParams.localeId}]"
        val translationsFlow = database.firestore.collection("locales/${queryParams.localeId}/${collection.id}")
            .forClass(queryParams.classId).orderBy("translated").observe(translationsTag).withParams(params).map { it.toTopics(translationsTag) }
        // Until the copies arrive, or when they fail, the base documents are used as they are.
        return combine(baseFlow, translationsFlow) { base, translations ->
            if (base is Success) Success(base.value.mapValues { (id, topic) -> translations.dataOrNull()?.get(id) ?: topic }) else base
        }
    }

    private fun Result<QuerySnapshot>.toTopics(tag: String): Result<Map<String, CaseStudyTopic>> = when (this) {
        is Success -> Success(value.documents.mapNotNull { document ->
            try {
                MapDecoder.decode(CaseStudyTopic.serializer(), document.data).apply { id = document.id }
            } catch (e: Exception) {
                Logger.error("$tag docId: ${document.id}", e)
                null
            }
        }.associateBy { it.id })
        is Failure -> this
        Loading -> Loading
        Idle -> Idle
    }
}
