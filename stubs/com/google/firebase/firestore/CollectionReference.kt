// Stand-in for Firebase Firestore: a collection of the in-memory store, queried as a whole.
package com.google.firebase.firestore

class CollectionReference internal constructor(path: String, firestore: FirebaseFirestore) :
    Query(path, firestore, emptyList(), emptyList(), null) {

    val id: String get() = path.substringAfterLast('/')

    val path: String get() = collectionPath

    // The document holding this subcollection, or null for a top-level collection.
    val parent: DocumentReference?
        get() = if ('/' in path) DocumentReference(path.substringBeforeLast('/'), firestore) else null

    fun document(documentPath: String): DocumentReference =
        firestore.document("$path/${FirebaseFirestore.normalize(documentPath)}")

    // A new document under a generated id.
    fun document(): DocumentReference = document(java.util.UUID.randomUUID().toString().replace("-", "").take(20))
}
