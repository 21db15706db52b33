/*
 * Pairs a Firestore instance with a logger; the three-argument constructor accepts a coroutine
 * scope and discards it.
 */
package app.config3

import app.logging.Logger
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope

class FirestoreSource(
    val firestore: FirebaseFirestore,
    val auth: Logger,
) {
    constructor(
        firestore: FirebaseFirestore,
        auth: Logger,
        scope: CoroutineScope,
    ) : this(firestore, auth)
}
