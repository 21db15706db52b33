/*
 * Turns a Result holding a Firestore document snapshot into a Result holding a decoded
 * SalesScreenImage. An existing document is decoded from its data map and gets the document id. A
 * missing document gives Idle, and any decoding exception gives Failure. Failure, Loading and Idle
 * pass through as the same kind.
 */
package app.config3

import app.util.MapDecoder.decode
import app.util2.Decodable
import com.google.firebase.firestore.DocumentSnapshot
import app.config4.SalesScreenImage
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success

class DecodeResultFn : suspend (Result<*>) -> Result<*> {

    constructor()

    // The form the flow builders call; kind and continuation are not kept.
    constructor(kind: Int, continuation: Any?)

    override suspend fun invoke(value: Result<*>): Result<*> {
        val result: Result<*> = Idle
        return when (value) {
            is Success<*> -> {
                val configDocument = value.value as DocumentSnapshot
                // A document that does not exist is reported as Idle, not as Failure.
                if (!configDocument.exists()) {
                    return result
                }
                try {
                    val data = configDocument.getData()
                    val decoded = decode(SalesScreenImage.serializer(), data)
                    // The id comes from the snapshot rather than its data, so it is set after
                    // decoding.
                    if (decoded is Decodable) {
                        decoded.id = configDocument.getId()
                    }
                    Success(decoded)
                } catch (e: Exception) {
                    configDocument.getId()
                    Failure(e)
                }
            }

            is Failure -> {
                Failure(value.error)
            }

            Loading -> {
                Loading
            }

            Idle -> result
        }
    }
}
