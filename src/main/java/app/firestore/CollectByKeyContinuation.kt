package app.firestore

import app.config4.ClientQueryParams
import app.documents.ConfigDocument
import app.documents.ConfigDocumentList
import app.mapping.BatchDocumentDecoder
import app.results.Failure
import app.results.Idle
import app.results.Loading
import app.results.Result
import app.results.Success

class CollectByKeyContinuation(
	private val owner: FirestoreBatchWriter,
	private val source: ClientQueryParams<*>,
) : suspend (Result<*>) -> Result<*> {

	override suspend fun invoke(result: Result<*>): Result<*> {
		return when (result) {
			is Success -> {
				// Only a ConfigDocumentList is accepted; any other success value throws
				// ClassCastException.
				val docs = result.value as ConfigDocumentList
				if (!docs.isEmpty()) {

					// An empty list maps to Idle, not an empty Success, so a decoder is built only
					// when there is data.
					val decoder = BatchDocumentDecoder(2, owner, source)

					val destination = buildMap<String, Any> {
						docs.documents()
							.forEach { doc: ConfigDocument ->
								val key = doc.key()
								// Documents with no key, or that decode to null, are dropped
								// instead of failing the whole batch; a repeated key keeps the
								// last value.
								if (key == null) return@forEach
								val entityId = decoder.invoke(doc)
								if (entityId == null) return@forEach
								put(key, entityId)
							}
					}

					Success(destination)
				} else Idle
			}

			is Failure -> {

				// A fresh Failure carrying the same throwable; Loading and Idle pass through
				// unchanged.
				Failure(result.throwable)
			}

			Loading -> Loading

			Idle -> Idle
		}
	}
}
