package app.data

import app.content.Image
import app.content.Sign
import app.content.SignCategory
import app.content.Subtopic
import app.content.Topic
import app.content.Video
import app.config3.MergeResultsFn
import app.firebase.decode.DocumentDecoder2
import app.firestore.CodedSuccessMapper
import app.firestore.CollectDocsByIdContinuation
import app.firestore.CollectDocsByPathContinuation
import app.firestore.CollectDocsContinuation
import app.firestore.CollectDocsWithDataContinuation
import app.firestore.KeyedSuccessMapper
import app.firestore.NamedSuccessMapper
import app.firestore.ReferencedSuccessMapper
import app.logging.Logger
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import app.result.dataOrNull
import com.google.firebase.firestore.QuerySnapshot

// Snapshots of the content collections decoded into their models by document id. A document of
// the locale's collection is a translated copy: it stands in for the base document of its id.
// Documents that fail to decode are logged under the tag and left out. Each content type's first
// decoder kind reads the base collection and its second the translations, as the features' do
// (DocumentFieldMapFlowTransform 1, DocumentFieldMapFlowTransformAlt 2); images and videos have one.
// Merges go through MergeResultsFn as the features' do (id 0); it has no merge of subtopics (its
// DocumentDecoder has no subtopic slot), images or videos, which merge here.

suspend fun Result<QuerySnapshot>.toTopics(logger: Logger, tag: String): Result<Map<String, Topic>> =
    CollectDocsByIdContinuation(logger, tag)(this) as Result<Map<String, Topic>>

suspend fun Result<QuerySnapshot>.toTopicTranslations(logger: Logger, tag: String): Result<Map<String, Topic>> =
    CollectDocsByPathContinuation(logger, tag)(this) as Result<Map<String, Topic>>

suspend fun mergeTopics(snapshot: Result<QuerySnapshot>, translations: Result<Map<String, Topic>>, logger: Logger, tag: String): Result<Map<String, Topic>> =
    MergeResultsFn(logger, tag, null, 2)(snapshot, translations) as Result<Map<String, Topic>>

suspend fun Result<QuerySnapshot>.toSubtopics(logger: Logger, tag: String): Result<Map<String, Subtopic>> =
    CollectDocsContinuation(logger, tag)(this) as Result<Map<String, Subtopic>>

suspend fun Result<QuerySnapshot>.toSubtopicTranslations(logger: Logger, tag: String): Result<Map<String, Subtopic>> =
    CollectDocsWithDataContinuation(logger, tag)(this) as Result<Map<String, Subtopic>>

fun mergeSubtopics(snapshot: Result<QuerySnapshot>, translations: Result<Map<String, Subtopic>>, logger: Logger, tag: String): Result<Map<String, Subtopic>> =
    merge(snapshot, translations, tag, 4)

fun Result<QuerySnapshot>.toSignCategories(logger: Logger, tag: String): Result<Map<String, SignCategory>> =
    CodedSuccessMapper(logger, tag).map(this) as Result<Map<String, SignCategory>>

fun Result<QuerySnapshot>.toSignCategoryTranslations(logger: Logger, tag: String): Result<Map<String, SignCategory>> =
    ReferencedSuccessMapper(logger, tag).map(this) as Result<Map<String, SignCategory>>

suspend fun mergeSignCategories(snapshot: Result<QuerySnapshot>, translations: Result<Map<String, SignCategory>>, logger: Logger, tag: String): Result<Map<String, SignCategory>> =
    MergeResultsFn(logger, tag, null, 5)(snapshot, translations) as Result<Map<String, SignCategory>>

fun Result<QuerySnapshot>.toSigns(logger: Logger, tag: String): Result<Map<String, Sign>> = decodeAll(tag, 21)

fun Result<QuerySnapshot>.toSignTranslations(logger: Logger, tag: String): Result<Map<String, Sign>> = decodeAll(tag, 22)

suspend fun mergeSigns(snapshot: Result<QuerySnapshot>, translations: Result<Map<String, Sign>>, logger: Logger, tag: String): Result<Map<String, Sign>> =
    MergeResultsFn(logger, tag, null, 6)(snapshot, translations) as Result<Map<String, Sign>>

fun Result<QuerySnapshot>.toVideos(logger: Logger): Result<Map<String, Video>> =
    NamedSuccessMapper(logger, "getVideosFlow").map(this) as Result<Map<String, Video>>

fun Result<QuerySnapshot>.toVideoTranslations(logger: Logger, tag: String): Result<Map<String, Video>> =
    NamedSuccessMapper(logger, tag).map(this) as Result<Map<String, Video>>

fun mergeVideos(snapshot: Result<QuerySnapshot>, translations: Result<Map<String, Video>>, logger: Logger): Result<Map<String, Video>> =
    merge(snapshot, translations, "getVideosFlow", 14)

fun Result<QuerySnapshot>.toImages(logger: Logger, tag: String): Result<Map<String, Image>> =
    KeyedSuccessMapper(logger, tag).map(this) as Result<Map<String, Image>>

fun Result<QuerySnapshot>.toImageTranslations(logger: Logger, tag: String): Result<Map<String, Image>> =
    KeyedSuccessMapper(logger, tag).map(this) as Result<Map<String, Image>>

fun mergeImages(snapshot: Result<QuerySnapshot>, translations: Result<Map<String, Image>>, logger: Logger, tag: String): Result<Map<String, Image>> =
    merge(snapshot, translations, tag, 13)

private fun <T> Result<QuerySnapshot>.decodeAll(tag: String, kind: Int): Result<Map<String, T>> = when (this) {
    is Success -> Success(decodeDocuments(value, emptyMap(), tag, kind))
    is Failure -> Failure(error)
    Loading -> Loading
    Idle -> Idle
}

// Until the translations arrive, or when they fail, the base documents are used as they are.
private fun <T> merge(snapshot: Result<QuerySnapshot>, translations: Result<Map<String, T>>, tag: String, kind: Int): Result<Map<String, T>> =
    when (snapshot) {
        is Success -> Success(decodeDocuments(snapshot.value, translations.dataOrNull() ?: emptyMap(), tag, kind))
        else -> snapshot.decodeAll(tag, kind)
    }

@Suppress("UNCHECKED_CAST")
private fun <T> decodeDocuments(snapshot: QuerySnapshot, translated: Map<String, T>, tag: String, kind: Int): Map<String, T> {
    val decoder = DocumentDecoder2(kind, tag)
    return buildMap {
        for (document in snapshot.documents) {
            val item = translated[document.id] ?: decoder(document) as T? ?: continue
            put(document.id, item)
        }
    }
}
