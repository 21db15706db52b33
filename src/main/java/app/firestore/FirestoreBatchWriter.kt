/*
 * Commits a list of items for a user as one Firestore write batch, suspending until the commit
 * finishes.
 */
package app.firestore

import app.batch.BatchWriteFunction
import app.logging.Logger
import app.result.AuthErrorCode
import app.result.AuthException
import com.google.firebase.firestore.FirebaseFirestore
import java.util.ArrayList
import kotlinx.coroutines.tasks.await

class FirestoreBatchWriter(val firestore: FirebaseFirestore, val store: Logger) {
	suspend fun commitBatch(uid: String, list: List<*>) {
		// An empty uid throws before any Firestore call.
		if (uid.length <= 0) {
			throw AuthException("Uid was empty", AuthErrorCode.AUTH_USER_ERROR)
		} else {
			if (!list.isEmpty()) {
				val transaction = BatchWriteFunction(
					list,
					this,
					uid,
					7,
				)
				// await rethrows a failed commit's exception to the caller.
				firestore.runBatch(transaction).await()
			}
		}
	}
}
