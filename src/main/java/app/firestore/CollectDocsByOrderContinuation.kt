package app.firestore

import app.firebase.decode.DocumentDecoder2
import app.documents.ConfigDocument
import app.documents.ConfigDocumentList
import app.logging.Logger
import app.results.Failure
import app.results.Idle
import app.results.Loading
import app.results.Result
import app.results.Success

class CollectDocsByOrderContinuation(
	private val store: Logger,
	private val uid: String,
) : suspend (Result<*>) -> Result<*> {

	override suspend fun invoke(result: Result<*>): Result<*> {
		return when (result) {
			is Success -> {
				// Only a ConfigDocumentList is accepted; any other success value throws
				// ClassCastException.
				val docs = result.value as ConfigDocumentList
				// An empty list yields Idle, not an empty map.
				if (!docs.isEmpty()) {
					val decoder = DocumentDecoder2(store, uid, 11)

					val destination = buildMap<String, Any> {
						docs.documents()
							.forEach { it: ConfigDocument ->
								val key = it.key()
								// Documents missing a key or a decoded value are skipped; a
								// repeated key keeps the last value.
								if (key == null) return@forEach

								val it2 = decoder.invoke(it)
								if (it2 == null) return@forEach

								put(key, it2)
							}
					}
					Success(destination)
				} else Idle
			}

			is Failure -> {
				// Rewraps the same throwable; Loading and Idle pass through.
				Failure(result.throwable)
			}

			Loading -> Loading

			Idle -> Idle
		}
	}
}
