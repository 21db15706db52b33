package app.firestore

import app.config3.ConfigEntryMapper
import app.logging.Logger
import app.documents.ConfigDocument
import app.documents.ConfigDocumentList
import app.collections.OrderedMap
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success

/**
 * Maps a document list result to an id-keyed map using mapper variant 3; an empty list gives Idle.
 */
internal class SuccessMapper(
	private val resolver: Logger
) {
	fun map(result: Result): Result {
		return when(result) {
			is Success -> {
				val documents = result.value as ConfigDocumentList
				if(documents.isEmpty()) Idle
				else {
					val mapper = ConfigEntryMapper(resolver, 3)
					val entries = OrderedMap<String, Map<String, Any?>>()
					val iterator = documents.documents().iterator()
					while(iterator.hasNext()) {
						val element = iterator.next()
						// Documents without an id, or that the mapper rejects, are left out of the
						// map.
						val id = (element as ConfigDocument).id() ?: continue
						val value = mapper.invoke(element) ?: continue
						entries.put(id, value)
					}
					val built = entries.build()
					Success(built)
				}
			}
			is Failure -> Failure(result.throwable)
			Loading -> Loading
			Idle -> Idle
		}
	}

}
