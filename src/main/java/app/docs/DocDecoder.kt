/*
 * Acts as one mapping function whose behaviour is set by variant. Variant 0 orders a topic's
 * cached subtopic ids, variant 1 decodes a document snapshot as an Image, and any other variant
 * decodes it as a Video. Both paths read the same cache map before doing any work, looking it up
 * by topic id or by document id.
 */
package app.docs

import app.content.Image
import app.content.Topic
import app.content.Video
import com.google.firebase.firestore.DocumentSnapshot
import app.logging.Logger
import app.util2.Decodable
import app.util.MapDecoder
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer

class DocDecoder(
    private val cache: Map<String, Any?>,
    logger: Logger?,
    private val variant: Int
) : Function1<Any?, Any?> {

    /**
     * This short form fixes variant 0, so an instance built with it only handles topics.
     */
    constructor(cache: Map<String, Any?>) : this(cache, null, 0)

    override fun invoke(obj: Any?): Any? {
        return when (variant) {
            0 -> invokeTopic(obj as Topic)
            1 -> decodeDocument(
                obj as DocumentSnapshot,
                Image.Companion.serializer(),
                "getImagesFlow docId: "
            )
            else -> decodeDocument(
                obj as DocumentSnapshot,
                Video.Companion.serializer(),
                "getVideosFlow docId: "
            )
        }
    }

    // Orders the topic's subtopic ids by its references; unreferenced ids follow at the end.
    private fun invokeTopic(topic: Topic): Any? {
        val key = topic.id
        // With no cached entry, or with fewer than two references to order by, the cached set is
        // returned unchanged, so the result can be a Set rather than a List.
        val subTopicIds = cache[key] as Set<String>?
        return if (subTopicIds == null || topic.subtopicReferences.size < 2) {
            subTopicIds
        } else {
            // Example: references [b, a, x] with cached ids {a, b, c} give [b, a, c]. The id x is
            // skipped because it is not cached, and c is appended from the leftover set.
            val idSet = subTopicIds.toMutableSet()
            buildList {
                for (reference in topic.subtopicReferences) {
                    if (idSet.contains(reference)) {
                        add(reference)
                        idSet.remove(reference)
                    }
                }
                if (idSet.isNotEmpty()) {
                    addAll(idSet)
                }
            }
        }
    }

    private fun decodeDocument(
        document: DocumentSnapshot,
        kSerializer: KSerializer<*>,
        errorMessage: String
    ): Any? {
        val docId = document.id
        // This checks containsKey rather than null, so an id cached with a null value returns null
        // without decoding.
        return if (cache.containsKey(docId)) {
            cache[document.id]
        } else {
            try {
                val decoded = MapDecoder.decode(
                    kSerializer as DeserializationStrategy<Any>,
                    document.data
                )
                // Decoded objects that implement Decodable get the snapshot id, since a Firestore
                // document's data map does not include its id.
                if (decoded is Decodable) {
                    val decodable = decoded as Decodable
                    decodable.id = document.id
                }
                decoded
            } catch (e: Exception) {
                // A failed decode is logged with the document id and yields null instead of ending
                // the caller's mapping.
                Logger.error("$errorMessage${document.id}", e)
                null
            }
        }
    }
}
