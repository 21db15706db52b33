package app.config3

import app.firebase.decode.DocumentDecoder2
import com.google.firebase.firestore.QuerySnapshot
import app.logging.Logger
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success

/**
 * Combines a snapshot of the base documents (left) with the locale's decoded translations (right)
 * into one Result of id-to-entity entries; a translation stands in for the base document of its id.
 */
class MergeResultsFn(
    val logger: Logger,
    val tag: String,
    val id: Int
) : suspend (Result<*>, Result<*>) -> Result<*> {

    // The form the flow builders call, with a continuation that is not kept.
    constructor(logger: Logger, tag: String, continuation: Any?, id: Int) : this(logger, tag, id)

    override suspend fun invoke(left: Result<*>, right: Result<*>): Result<*> {
        val decoderIndex: Int = when (id) {
            0 -> 3
            1 -> 6
            2 -> 9
            3 -> 12
            4 -> 17
            5 -> 20
            else -> 23
        }
        // Ids outside 0..5 share one fallback slot for both the decoder index and the merge index.
        val mergeIndex: Int = if (id in 0..5) id else 6
        // Loading on either side wins over everything else, including a Failure on the other side.
        if (left == Loading || right == Loading) {
            return Loading
        }
        // Once right holds the translations, they are returned unchanged unless left carries a
        // non-empty snapshot whose size differs, that is, base documents with no translation.
        if (right is Success<*>) {
            if (left is Success<*>) {
                val existing = right.value as Map<*, *>
                val documents = left.value as QuerySnapshot
                // Keeps the previous map when the new snapshot is empty or has the same size
                if (!documents.isEmpty() && documents.size() != existing.size) {
                    // DocumentDecoder lists the types one slot earlier, features last (its else):
                    // topics are its 1 and signs its 5.
                    val decoder = DocumentDecoder(existing as Map<String, Any>, logger, tag, mergeIndex - 1)
                    val merged = buildMap<String, Any> {
                        for (firestoreDocument in documents) {
                            // Documents without an id, or that fail to decode, are dropped
                            // silently instead of failing the merge.
                            val documentId = firestoreDocument.getId() ?: continue
                            val decoded = decoder(firestoreDocument) ?: continue
                            put(documentId, decoded)
                        }
                    }
                    // A merge that keeps no entries reports Idle, not an empty Success.
                    return if (merged.isEmpty()) Idle else Success(merged)
                }
            }
            return right
        }
        return when (left) {
            is Success<*> -> {
                val list = left.value as QuerySnapshot
                // An empty snapshot gives Idle, but a non-empty one whose documents all fail to
                // decode still gives Success with an empty map.
                if (list.isEmpty()) {
                    return Idle
                }
                val configDocuments = list.getDocuments()
                val decoder = DocumentDecoder2(logger, tag, decoderIndex)
                val decodedMap = buildMap<String, Any> {
                    for (configDocument in configDocuments) {
                        val documentId = configDocument.getId() ?: continue
                        val decoded = decoder(configDocument) ?: continue
                        put(documentId, decoded)
                    }
                }
                Success(decodedMap)
            }

            is Failure -> {
                Failure(left.error)
            }

            Loading -> {
                Loading
            }

            Idle -> {
                Idle
            }
        }
    }
}
