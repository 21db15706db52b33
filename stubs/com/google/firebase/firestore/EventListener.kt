// Stand-in for Firebase Firestore: the callback of a snapshot listener.
package com.google.firebase.firestore

fun interface EventListener<in T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}
