// Stand-in for Firebase Firestore: one document's change between two snapshots; type 1 added,
// 2 modified, 3 removed; an index of -1 means none.
package com.google.firebase.firestore

class DocumentChange(val document: QueryDocumentSnapshot, val type: Int, val oldIndex: Int, val newIndex: Int)

// Stand-in for Firebase Firestore: a document as one query snapshot delivered it.
class QueryDocumentSnapshot(
    val firestore: FirebaseFirestore,
    val key: com.google.firebase.firestore.model.DocumentKey,
    val document: com.google.firebase.firestore.model.Document,
    val isFromCache: Boolean,
    val hasPendingWrites: Boolean,
)
