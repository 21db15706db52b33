// Stand-in for Firebase Firestore: a document of a view and its key, and the documents of a view
// by key and in query order.
package com.google.firebase.firestore.model

import com.google.firebase.database.collection.ImmutableSortedMap
import com.google.firebase.database.collection.ImmutableSortedSet
import com.google.firebase.firestore.DocumentSnapshot

data class DocumentKey(val path: String)

class Document(@JvmField val key: DocumentKey, val snapshot: DocumentSnapshot)

class DocumentSet(@JvmField val map: ImmutableSortedMap, @JvmField val set: ImmutableSortedSet) {
    fun without(key: DocumentKey): DocumentSet {
        val doc = map.get(key) ?: return this
        return DocumentSet(map.remove(key), set.remove(doc))
    }
}
