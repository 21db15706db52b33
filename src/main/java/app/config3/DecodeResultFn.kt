package app.config3

import decoding.decodeDocument
import entity.Decodable
import firestore.ConfigDocument
import app.config4.SalesScreenImage
import result.Failure
import result.Idle
import result.Loading
import result.Result
import result.Success

/**
 * Turns one fetched document into a Result holding a decoded SalesScreenImage.
 */
class DecodeResultFn : suspend (Result<*>) -> Result<*> {

    override suspend fun invoke(value: Result<*>): Result<*> {
        val result: Result<*> = Idle
        return when (value) {
            is Success<*> -> {
                val configDocument = value.value as ConfigDocument
                // An invalid document maps to Idle, the same as no data, rather than to a Failure.
                if (!configDocument.isValid()) {
                    return result
                }
                try {
                    val data = configDocument.getData()
                    val decoded = decodeDocument(SalesScreenImage.serializer(), data)
                    // The id is copied onto the entity only when it implements Decodable.
                    if (decoded is Decodable) {
                        decoded.setId(configDocument.getId())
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
