// Stand-in for Firebase Firestore: whether listeners hear metadata-only changes (the in-memory
// store has none, so both values behave alike).
package com.google.firebase.firestore

enum class MetadataChanges { EXCLUDE, INCLUDE }
