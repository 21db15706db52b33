/*
 * Turns Firestore input into model objects, with the integer kind choosing the path. Kind 0 takes
 * a pair of a string and an item set and maps each item through a DocumentDecoder built from tag
 * and that string. Every other kind takes a DocumentSnapshot and decodes it with a serializer
 * chosen by kind.
 */
package app.firebase.decode

import com.google.firebase.firestore.DocumentSnapshot
import app.config4.Feature
import app.content.Image
import app.content.HazardPerceptionTest
import app.content.Question
import app.content.Sign
import app.content.SignCategory
import app.content.Subtopic
import app.content.Topic
import app.content.Video
import app.util.MapDecoder
import kotlinx.serialization.DeserializationStrategy
import app.logging.Logger
import app.util2.Decodable
import app.config3.DocumentDecoder

/**
 * Decodes Firestore documents into the model type selected by [kind].
 * A document that fails to decode is logged with [tag] and yields null.
 */
class DocumentDecoder2(
    val kind: Int,
    val tag: String,
) : (Any?) -> Any? {

    /**
     * Tag-only construction selects kind 0, the batch path.
     */
    constructor(tag: String) : this(0, tag)

    /**
     * Takes the logger its callers pass; failures go to [Logger]'s companion.
     */
    constructor(logger: Logger, tag: String, kind: Int) : this(kind, tag)

    override operator fun invoke(obj: Any?): Any? = when (kind) {
        0 -> {
            // The casts run outside decodeDocument's try block, so input of the wrong type throws
            // ClassCastException instead of yielding null.
            val (bulk: String, items: Set<Any>) = obj as Pair<String, Set<Any>>
            // The sequence is lazy, so no item is decoded until the caller iterates it.
            items.asSequence().map(DocumentDecoder(tag, bulk))
        }

        1, 2, 3 -> (obj as DocumentSnapshot).decodeDocument(Feature.serializer())

        4, 5, 6 -> (obj as DocumentSnapshot).decodeDocument(Subtopic.serializer())

        7, 8, 9 -> (obj as DocumentSnapshot).decodeDocument(Topic.serializer())

        10, 11, 12 -> (obj as DocumentSnapshot).decodeDocument(HazardPerceptionTest.serializer())

        13 -> (obj as DocumentSnapshot).decodeDocument(Image.serializer())

        14 -> (obj as DocumentSnapshot).decodeDocument(Video.serializer())

        15, 16, 17 -> (obj as DocumentSnapshot).decodeDocument(Question.serializer())

        18, 19, 20 -> (obj as DocumentSnapshot).decodeDocument(SignCategory.serializer())

        21, 22 -> (obj as DocumentSnapshot).decodeDocument(Sign.serializer())

        else -> (obj as DocumentSnapshot).decodeDocument(Sign.serializer())
    }

    private fun <T : Any> DocumentSnapshot.decodeDocument(deserializationStrategy: DeserializationStrategy<T>): T? = try {
        // The snapshot's id is copied onto the result only when decoding returned non-null and the
        // type implements Decodable.
        MapDecoder.decode(deserializationStrategy, data)?.also { if (it is Decodable) it.id = id }
    } catch (e: Exception) {
        Logger.error("$tag docId: $id", e)
        null
    }
}
