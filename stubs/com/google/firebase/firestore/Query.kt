// Stand-in for Firebase Firestore: a query over one collection of the in-memory store (field
// filters, ordering and a limit), answered at once from the stored documents.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

open class Query internal constructor(
    internal val collectionPath: String,
    val firestore: FirebaseFirestore,
    private val filters: List<(DocumentSnapshot) -> Boolean>,
    private val orders: List<Pair<FieldPath, Direction>>,
    private val limit: Long?,
) {
    enum class Direction { ASCENDING, DESCENDING }

    /**
     * Any list is accepted here, and an empty one matches nothing, whereas Firestore rejects an
     * empty list for an in filter.
     */
    fun whereIn(field: String, values: List<Any?>): Query =
        where(field) { v -> v != null && values.any { Values.compare(v, Values.normalize(it)) == 0 } }

    fun whereGreaterThanOrEqualTo(field: String, value: Any): Query =
        where(field) { Values.comparable(it, value) && Values.compare(it, Values.normalize(value)) >= 0 }

    // Like the real store, ordering by a field leaves out documents that lack it.
    @JvmOverloads
    fun orderBy(field: String, direction: Direction = Direction.ASCENDING): Query {
        val path = FieldPath.fromDotted(field)
        return Query(collectionPath, firestore, filters + { it.get(path) != null }, orders + (path to direction), limit)
    }

    /**
     * No check is made here: zero gives empty results and a negative limit fails only when the
     * query runs, whereas Firestore rejects a limit that is not positive as soon as it is set.
     */
    fun limit(limit: Long): Query = Query(collectionPath, firestore, filters, orders, limit)

    fun get(): Task<QuerySnapshot> = Tasks.forResult(snapshot())

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration =
        addSnapshotListener(MetadataChanges.EXCLUDE, listener)

    // The current results are delivered at once, then again whenever they change.
    fun addSnapshotListener(
        metadataChanges: MetadataChanges,
        listener: EventListener<QuerySnapshot>,
    ): ListenerRegistration = ListenerRegistration.register(firestore, ::snapshot, listener)

    private fun where(field: String, test: (Any?) -> Boolean): Query {
        val path = FieldPath.fromDotted(field)
        return Query(collectionPath, firestore, filters + { test(it.get(path)) }, orders, limit)
    }

    internal fun snapshot(): QuerySnapshot {
        val prefix = "$collectionPath/"
        val docs = synchronized(firestore) {
            firestore.documents.keys.filter { it.startsWith(prefix) && '/' !in it.substring(prefix.length) }
        }.mapNotNull { path ->
            DocumentReference(path, firestore).snapshot().takeIf { it.exists() }
        }.filter { doc -> filters.all { it(doc) } }
        val sorted = docs.sortedWith { a, b ->
            for ((field, direction) in orders) {
                val c = Values.compare(a.get(field), b.get(field))
                if (c != 0) return@sortedWith if (direction == Direction.ASCENDING) c else -c
            }
            a.id.compareTo(b.id)
        }
        return QuerySnapshot(this, if (limit != null) sorted.take(limit.toInt()) else sorted)
    }
}
