/*
 * Converts one query Result into another: a non-empty QuerySnapshot becomes Success with a map
 * from document ID to what a BatchDocumentDecoder built from owner and source returns for that
 * document, and an empty snapshot becomes Idle.
 */
package app.firestore

import app.config4.ClientQueryParams
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import app.mapping.BatchDocumentDecoder
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success

class CollectByKeyContinuation(
	private val owner: FirestoreBatchWriter,
	private val source: ClientQueryParams<*>,
) : suspend (Result<*>) -> Result<*> {

	override suspend fun invoke(result: Result<*>): Result<*> {
		return when (result) {
			is Success -> {
				// Only a QuerySnapshot is accepted; any other success value throws
				// ClassCastException.
				val docs = result.value as QuerySnapshot
				if (!docs.isEmpty()) {

					val decoder = BatchDocumentDecoder(2, owner, source)

					val destination = buildMap<String, Any> {
						docs.getDocuments()
							.forEach { doc: DocumentSnapshot ->
								val key = doc.getId()
								if (key == null) return@forEach
								val entityId = decoder.invoke(doc)
								// Documents decoded to null are dropped, so a non-empty snapshot
								// whose documents all decode to null still gives Success with an
								// empty map, not Idle.
								if (entityId == null) return@forEach
								put(key, entityId)
							}
					}

					Success(destination)
				} else Idle
			}

			is Failure -> {

				Failure(result.error)
			}

			Loading -> Loading

			Idle -> Idle
		}
	}
}
