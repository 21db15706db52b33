// Stand-in for Firebase Firestore: snapshot metadata; the in-memory store never serves from a
// cache and has no pending writes.
package com.google.firebase.firestore

class SnapshotMetadata internal constructor(private val hasPendingWrites: Boolean, val isFromCache: Boolean) {
    fun hasPendingWrites(): Boolean = hasPendingWrites
}
