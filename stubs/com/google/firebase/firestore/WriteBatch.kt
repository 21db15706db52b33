// Stand-in for Firebase Firestore: writes queued and applied together to the in-memory store on
// commit().
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task

class WriteBatch internal constructor(private val firestore: FirebaseFirestore) {
    private val writes = mutableListOf<() -> Unit>()

    fun interface Function {
        fun apply(batch: WriteBatch)
    }

    fun set(documentRef: DocumentReference, data: Any): WriteBatch =
        apply { writes.add(Writes.set(documentRef, data, null)) }

    fun set(documentRef: DocumentReference, data: Any, options: SetOptions): WriteBatch =
        apply { writes.add(Writes.set(documentRef, data, options)) }

    fun update(documentRef: DocumentReference, data: Map<String, Any?>): WriteBatch =
        apply { writes.add(Writes.update(documentRef, data)) }

    fun update(documentRef: DocumentReference, field: String, value: Any?, vararg moreFieldsAndValues: Any?): WriteBatch =
        apply { writes.add(Writes.update(documentRef, Writes.pairs(field, value, moreFieldsAndValues))) }

    fun delete(documentRef: DocumentReference): WriteBatch = apply { writes.add(Writes.delete(documentRef)) }

    /**
     * The batch stays open for more writes and can be committed again, whereas Firestore throws
     * once a batch has been committed.
     */
    fun commit(): Task<Void> = firestore.write(writes.toList())
}
