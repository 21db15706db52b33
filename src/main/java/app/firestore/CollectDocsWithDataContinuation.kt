/*
 * Reshapes a query Result: documents of a non-empty QuerySnapshot are decoded by one
 * DocumentDecoder2 for this uid and collected into a Success map keyed by document ID, and an
 * empty snapshot becomes Idle.
 */
package app.firestore

import app.firebase.decode.DocumentDecoder2
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import app.logging.Logger
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success

class CollectDocsWithDataContinuation(private val store: Logger, private val uid: String) : suspend (Result<*>) -> Result<*> {

	override suspend fun invoke(result: Result<*>): Result<*> {
		return when (result) {
			is Success -> {
				// Only a QuerySnapshot is accepted; any other success value throws
				// ClassCastException.
				val docs = result.value as QuerySnapshot
				if (!docs.isEmpty()) {
					val decoder = DocumentDecoder2(store, uid, 5)

					val destination = buildMap<String, Any> {
						docs.getDocuments()
							.forEach { doc: DocumentSnapshot ->
								val s = doc.getId()
								if (s == null) return@forEach
								val key = s
								val entityId = decoder.invoke(doc)
								// Documents decoding to null are left out, so Success may carry an
								// empty map.
								if (entityId == null) return@forEach
								val value = entityId
								put(key, value)
							}
					}

					Success(destination)
				} else Idle
			}

			is Failure -> {
				// Failure keeps its error; Loading and Idle are returned as they came.
				Failure(result.error)
			}

			Loading -> Loading

			Idle -> Idle
		}
	}
}
