// Stand-in for Firebase Firestore: the view a query snapshot was built from, as the app's
// snapshot listener reads it. The in-memory store keeps no view between deliveries, so each
// snapshot is described as a first one: no old documents, every document added in query order.
package com.google.firebase.firestore.core

import com.google.firebase.database.collection.ImmutableSortedMap
import com.google.firebase.database.collection.ImmutableSortedSet
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.model.Document
import com.google.firebase.firestore.model.DocumentKey
import com.google.firebase.firestore.model.DocumentSet

class ViewSnapshot internal constructor(docs: List<DocumentSnapshot>) {
    private val documents = docs.map { Document(DocumentKey(it.reference.path), it) }

    // Documents keep the position the query gave them.
    @JvmField val ordering = Ordering(Comparator { a: Document, b: Document -> documents.indexOf(a) - documents.indexOf(b) })
    @JvmField val state = DocumentSet(ImmutableSortedMap(emptyMap()), ImmutableSortedSet(emptyList(), ordering.comparator()))
    @JvmField val viewChanges = ArrayList(documents.map { DocumentViewChange(DocumentViewChange.Type.ADDED, it) })

    // Keys of documents with writes not yet acknowledged: the store applies writes at once.
    @JvmField val docSet = ImmutableSortedSet(emptyList(), Comparator<Any> { _, _ -> 0 })
    @JvmField val fromCache = false
    @JvmField val metadataListener = false

    class Ordering(private val comparator: Comparator<Document>) {
        fun comparator(): Comparator<Document> = comparator
    }
}

class DocumentViewChange(@JvmField val kind: Type, @JvmField val doc: Document) {
    enum class Type { REMOVED, ADDED, MODIFIED, METADATA }
}
