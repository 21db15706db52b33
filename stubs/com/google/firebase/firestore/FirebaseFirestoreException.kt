// Stand-in for Firebase Firestore: the error a failed read or write of the in-memory store gives.
package com.google.firebase.firestore

class FirebaseFirestoreException(message: String, val code: Code) : Exception(message) {
    enum class Code { NOT_FOUND, INVALID_ARGUMENT }
}
