/*
 * Turns a Firestore query result into a map from document id to a value taken from each document,
 * as a flow transform. Failure, Loading and Idle pass through unchanged. A document whose decode
 * throws is logged under fieldExtractor and left out, so one bad document does not fail the whole
 * result.
 */
package app.config3

import app.firebase.decode.DocumentDecoder2
import app.logging.Logger
import app.result.Result
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Success
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot

class DocumentFieldMapFlowTransformAlt(
    private val logger: Logger,
    private val fieldExtractor: String
) : suspend (Result<QuerySnapshot>) -> Result<Any?> {

    // Decoder kind of DocumentDecoder2, 0 for the field. The form the flow builders call (its
    // continuation not kept) decodes each document whole as a Feature, fieldExtractor being the
    // log tag.
    private var decoderKind = 0

    constructor(continuation: Any?, logger: Logger, fieldExtractor: String) : this(logger, fieldExtractor) {
        // Kind 2, where DocumentFieldMapFlowTransform's continuation form passes 1.
        decoderKind = 2
    }

    override suspend fun invoke(result: Result<QuerySnapshot>): Result<Any?> =
        when (result) {
            is Success -> {
                val collection = result.value
                if (collection.isEmpty().not()) {
                    val fieldDecoder: (DocumentSnapshot) -> Any? = { document ->
                        try {
                            // A new decoder is made per document; getString gives null for a
                            // missing field and throws for a non-string value such as a number,
                            // and either way the document is dropped.
                            if (decoderKind != 0) DocumentDecoder2(logger, fieldExtractor, decoderKind)(document) else document.getString(fieldExtractor)
                        } catch (e: Exception) {
                            logger.error(fieldExtractor, e)
                            null
                        }
                    }

                    // Documents without an id or a decoded value are skipped.
                    buildMap<String, Any> {
                        for (document in collection.documents) {
                            val documentKey = document.id ?: continue
                            val fieldValue = fieldDecoder(document) ?: continue
                            put(documentKey, fieldValue)
                        }
                    }.let {
                        Success(it)
                    }
                } else {
                    // Idle means the query matched nothing; a nonempty query whose documents all
                    // fail still yields Success with an empty map.
                    Idle
                }
            }

            is Failure -> Failure(result.error)

            Loading -> Loading

            Idle -> Idle
        }
}
