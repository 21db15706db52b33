// Stand-in for Firebase Firestore: a document of the in-memory store, read and written at once.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DocumentReference internal constructor(val path: String, val firestore: FirebaseFirestore) {

    val id: String get() = path.substringAfterLast('/')

    val parent: CollectionReference get() = CollectionReference(path.substringBeforeLast('/'), firestore)

    fun collection(collectionPath: String): CollectionReference =
        firestore.collection("$path/${FirebaseFirestore.normalize(collectionPath)}")

    /**
     * This completes before it returns and reads only the in-memory store, unlike Firestore, whose
     * get() finishes later after asking the server or cache.
     */
    fun get(): Task<DocumentSnapshot> = Tasks.forResult(snapshot())

    fun set(data: Any): Task<Void> = firestore.write(listOf(Writes.set(this, data, null)))

    fun set(data: Any, options: SetOptions): Task<Void> = firestore.write(listOf(Writes.set(this, data, options)))

    fun update(data: Map<String, Any?>): Task<Void> = firestore.write(listOf(Writes.update(this, data)))

    fun update(field: String, value: Any?, vararg moreFieldsAndValues: Any?): Task<Void> =
        firestore.write(listOf(Writes.update(this, Writes.pairs(field, value, moreFieldsAndValues))))

    fun delete(): Task<Void> = firestore.write(listOf(Writes.delete(this)))

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration =
        addSnapshotListener(MetadataChanges.EXCLUDE, listener)

    // The current snapshot is delivered at once, then again whenever the document changes.
    fun addSnapshotListener(
        metadataChanges: MetadataChanges,
        listener: EventListener<DocumentSnapshot>,
    ): ListenerRegistration = ListenerRegistration.register(firestore, ::snapshot, listener)

    internal fun snapshot(): DocumentSnapshot = DocumentSnapshot(this, firestore.snapshotData(path))

    override fun equals(other: Any?): Boolean =
        other is DocumentReference && other.path == path && other.firestore === firestore

    override fun hashCode(): Int = path.hashCode()

    override fun toString(): String = "DocumentReference($path)"
}
