// Stand-in for Firebase Firestore: snapshot metadata; the in-memory store never serves from a
// cache and has no pending writes.
package com.google.firebase.firestore

class SnapshotMetadata internal constructor(private val hasPendingWrites: Boolean, val isFromCache: Boolean) {
    // The app's listeners log these.
    @JvmField val fromCache = isFromCache
    @JvmField val state = isFromCache

    fun hasPendingWrites(): Boolean = hasPendingWrites
}
