/*
 * Maps a query Result: a non-empty snapshot becomes Success of a map built from each document id
 * to its ConfigEntryMapper output, an empty snapshot becomes Idle, Failure is rewrapped with its
 * error, and Loading and Idle pass through.
 */
package app.firestore

import app.config3.ConfigEntryMapper
import app.logging.Logger
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import app.collections.OrderedMap
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success

internal class SuccessMapper(
	private val resolver: Logger
) {
	fun map(result: Result<*>): Result<*> {
		return when(result) {
			is Success<*> -> {
				// A Success holding anything but a QuerySnapshot throws ClassCastException here.
				val documents = result.value as QuerySnapshot
				if(documents.isEmpty()) Idle
				else {
					val mapper = ConfigEntryMapper(resolver, 3)
					val entries = OrderedMap<String, Map<String, Any?>>()
					val iterator = documents.getDocuments().iterator()
					while(iterator.hasNext()) {
						val element = iterator.next()
						val id = (element as DocumentSnapshot).getId() ?: continue
						// Documents mapped to null are left out, so a query where every document
						// is skipped gives Success of an empty build rather than Idle.
						val value = mapper.invoke(element) ?: continue
						entries.put(id, value)
					}
					val built = entries.build()
					Success(built)
				}
			}
			is Failure -> Failure(result.error)
			Loading -> Loading
			Idle -> Idle
		}
	}

}
