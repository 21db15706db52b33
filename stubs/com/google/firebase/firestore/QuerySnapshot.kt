// Stand-in for Firebase Firestore: the documents a query matched, in query order.
package com.google.firebase.firestore

class QuerySnapshot internal constructor(val query: Query, private val docs: List<DocumentSnapshot>) :
    Iterable<DocumentSnapshot> {

    // Callers read documents and isEmpty both as properties and as calls.
    val documents: List<DocumentSnapshot> @JvmName("documentsValue") get() = docs

    fun getDocuments(): List<DocumentSnapshot> = docs

    @JvmField val metadata = SnapshotMetadata(hasPendingWrites = false, isFromCache = false)

    // What the app's snapshot listener reads to list the document changes, and caches there.
    @JvmField val firestore: FirebaseFirestore = query.firestore
    @JvmField val view = com.google.firebase.firestore.core.ViewSnapshot(docs)
    @JvmField var docChanges: List<DocumentChange>? = null
    @JvmField var changesReady = 0

    val isEmpty: Boolean @JvmName("isEmptyValue") get() = documents.isEmpty()

    fun isEmpty(): Boolean = documents.isEmpty()

    fun size(): Int = documents.size

    override fun iterator(): Iterator<DocumentSnapshot> = documents.iterator()

    override fun equals(other: Any?): Boolean = other is QuerySnapshot && other.documents == documents

    override fun hashCode(): Int = documents.hashCode()
}
