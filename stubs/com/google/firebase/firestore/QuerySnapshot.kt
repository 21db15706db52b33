// Stand-in for Firebase Firestore: the documents a query matched, in query order.
package com.google.firebase.firestore

class QuerySnapshot internal constructor(val query: Query, private val docs: List<DocumentSnapshot>) :
    Iterable<DocumentSnapshot> {

    // Callers read documents and isEmpty both as properties and as calls.
    val documents: List<DocumentSnapshot> @JvmName("documentsValue") get() = docs

    fun getDocuments(): List<DocumentSnapshot> = docs

    val metadata: SnapshotMetadata get() = SnapshotMetadata(hasPendingWrites = false, isFromCache = false)

    val isEmpty: Boolean @JvmName("isEmptyValue") get() = documents.isEmpty()

    fun isEmpty(): Boolean = documents.isEmpty()

    fun size(): Int = documents.size

    override fun iterator(): Iterator<DocumentSnapshot> = documents.iterator()

    override fun equals(other: Any?): Boolean = other is QuerySnapshot && other.documents == documents

    override fun hashCode(): Int = documents.hashCode()
}
