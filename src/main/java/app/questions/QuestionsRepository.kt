package app.questions

import app.config3.MergeResultsFn
import app.config4.ClientQueryParams
import app.content.Question
import app.firestore.LabeledSuccessMapper
import app.firestore.TaggedSuccessMapper
import app.firestore.forClass
import app.firestore.observe
import app.logging.Logger
import app.quiz.progress.HazardPerceptionRepository
import app.result.Result
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/**
 * Reads the question collection at [path] for the class asked for, keyed by document id, through
 * the first commit's question decoders (LabeledSuccessMapper, decoder kind 15; with a locale, its
 * copies through TaggedSuccessMapper, kind 16, merged by MergeResultsFn 4, as the topics are); a
 * document that does not decode is logged and skipped, and an empty collection gives Idle.
 */
class QuestionsRepository(
    val firestore: FirebaseFirestore,
    val path: String
) : HazardPerceptionRepository {

    override fun getQuestionsFlow(queryParams: ClientQueryParams): Flow<Result<Map<String, Question>>> {
        val tag = "getQuestionsFlow[path: $path][classId: ${queryParams.classId}]"
        val collection = firestore.collection(path)
        val baseFlow = collection.forClass(queryParams.classId).observe(tag)
        if (queryParams.localeId.isEmpty()) {
            return baseFlow.map { result -> LabeledSuccessMapper(Logger(), tag).map(result) as Result<Map<String, Question>> }
        }
        val translationsTag = "$tag[locale: ${queryParams.localeId}]"
        val translationsFlow = firestore.collection("locales/${queryParams.localeId}/${collection.id}")
            .forClass(queryParams.classId)
            .orderBy("translated")
            .observe(translationsTag)
            .map { result -> TaggedSuccessMapper(Logger(), translationsTag).map(result) }
        return combine(baseFlow, translationsFlow, MergeResultsFn(Logger(), tag, null, 4)) as Flow<Result<Map<String, Question>>>
    }
}
