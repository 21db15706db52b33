// Stand-in for Firebase Firestore: set() options; merge() keeps the fields the data leaves out.
package com.google.firebase.firestore

class SetOptions private constructor(internal val merge: Boolean) {
    companion object {
        @JvmStatic fun merge(): SetOptions = SetOptions(true)
    }
}
