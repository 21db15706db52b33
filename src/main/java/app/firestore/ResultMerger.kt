/*
 * Combines a query result (first) with an already mapped id-keyed map (second). Loading on either
 * side wins; a successful second is kept unless first holds a non-empty snapshot of a different
 * size, which is then re-mapped through ExistingEntryMapper; otherwise a successful first is
 * mapped afresh through ConfigEntryMapper, and first's Failure or Idle is passed on.
 */
package app.firestore

import app.config3.ConfigEntryMapper
import app.mapping.ExistingEntryMapper
import app.logging.Logger
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import app.collections.OrderedMap
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success

internal class ResultMerger(
	private val mode: Int,
	private val first: Result<*>,
	private val second: Result<*>,
	private val logger: Logger
) {
	fun merge(): Result<*> {
		val logger = logger
		// For example, mode 0 gives secondary 1 and item 2, while mode 5 gives secondary 2 and
		// item 4.
		val mode = mode
		// Mode 0 and every other mode use different mapper variants
		val secondary = if(mode == 0) 1 else 2
		val item = if(mode == 0) 2 else 4
		val firstResult = first
		val secondResult = second
		return when {
			firstResult == Loading || secondResult == Loading -> Loading
			secondResult is Success<*> -> {
				// Second's value must be a Map, and only its size is compared below, so documents
				// that changed while keeping the same count leave the old map in place.
				val existing = secondResult.value as Map<String, *>
				when {
					firstResult !is Success<*> -> secondResult
					(firstResult.value as QuerySnapshot).isEmpty() -> secondResult
					// Already mapped entries are kept while the document count is unchanged
					run {
						val documents = firstResult.value as QuerySnapshot
						documents.size == existing.size
					} -> secondResult
					else -> {
						val mapper = ExistingEntryMapper(existing, logger, secondary)
						val documents = firstResult.value as Iterable<*>
						val entries = OrderedMap<String, Map<String, Any?>>()
						val iterator = documents.iterator()
						while(iterator.hasNext()) {
							val document = iterator.next()
							val id = (document as DocumentSnapshot).getId() ?: continue
							val value = mapper.invoke(document) ?: continue
							entries.put(id, value)
						}
						val built = entries.build()
						// Unlike the fresh-mapping branch below, a build in which every document
						// was skipped becomes Idle here.
						if(built.isEmpty()) Idle else Success(built)
					}
				}
			}
			firstResult is Success<*> -> {
				val documents = firstResult.value as QuerySnapshot
				when(documents.isEmpty()) {
					true -> Idle
					false -> {
						val mapper = ConfigEntryMapper(logger, item)
						val entries = OrderedMap<String, Map<String, Any?>>()
						val iterator = documents.getDocuments().iterator()
						while(iterator.hasNext()) {
							val document = iterator.next()
							val id = (document as DocumentSnapshot).getId() ?: continue
							val value = mapper.invoke(document) ?: continue
							entries.put(id, value)
						}
						Success(entries.build())
					}
				}
			}
			// Reached only when second is not a Success, so a Failure or Idle in second is dropped
			// in favor of first's state.
			firstResult is Failure -> Failure(firstResult.error)
			firstResult == Loading -> Loading
			firstResult == Idle -> Idle
			else -> throw NoWhenBranchMatchedException()
		}
	}
}
