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

/**
 * Builds a map from document id to the value of the field named fieldExtractor, for every document
 * in a query.
 */
class DocumentFieldMapFlowTransform(private val logger: Logger, private val fieldExtractor: String) : suspend (Result<QuerySnapshot>) -> Result<Any?> {

    // Decoder kind of DocumentDecoder2, 0 for the field. The form the flow builders call (its
    // continuation not kept) decodes each document whole as a Feature, fieldExtractor being the
    // log tag.
    private var decoderKind = 0

    constructor(continuation: Any?, logger: Logger, fieldExtractor: String) : this(logger, fieldExtractor) {
        decoderKind = 1
    }

    override suspend fun invoke(result: Result<QuerySnapshot>): Result<Any?> = when (result) {

        is Success -> {
            val documents = result.value
            // An empty query result gives Idle, not an empty map.
            if (documents.isEmpty().not()) {
                val documentDecoder: (DocumentSnapshot) -> Any? = { document ->
                    try {
                        // Accepts any field type; a missing field gives null, so that document is
                        // left out of the map.
                        if (decoderKind != 0) DocumentDecoder2(logger, fieldExtractor, decoderKind)(document) else document.get(fieldExtractor)
                    } catch (e: Exception) {
                        // A failure on one document is logged and that document is skipped; the
                        // rest are still collected.
                        logger.error(fieldExtractor, e)
                        null
                    }
                }

                // Documents without an id or a decoded value are skipped.
                buildMap<String, Any> {
                    for (document in documents.documents) {

                        val id = document.id ?: continue
                        val item = documentDecoder.invoke(document) ?: continue

                        put(id, item)
                    }
                }.let {
                    Success(it)
                }
            } else {
                Idle
            }
        }

        is Failure -> Failure(result.error)

        Loading -> Loading

        Idle -> Idle
    }

}
