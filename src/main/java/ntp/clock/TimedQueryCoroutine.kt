/*
 * Bridges a Firestore document reference into a producer channel. A Loading result is offered
 * first, then a snapshot listener built from the path and scope is registered, and the call
 * suspends until the channel closes.
 */
package ntp.clock

import app.result.Result
import app.result.Loading
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.MetadataChanges
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlin.time.Duration
import timber.log.Timber

class TimedQueryCoroutine(
    val path: String,
    val document: DocumentReference,
    val debounce: Duration,
) {
    suspend operator fun invoke(scope: ProducerScope<Result<*>>) {
        Timber.d("Listening to document snapshots")
        val sendFailed = scope.trySend(Loading).isFailure
        // Metadata-only changes are only needed when a debounce is set
        val metadataChanges = if (debounce > Duration.ZERO) {
            MetadataChanges.INCLUDE
        } else {
            MetadataChanges.EXCLUDE
        }
        val registration = document.addSnapshotListener(metadataChanges, SnapshotListener(path, scope, 1))
        // Removing the registration on close stops callbacks once the collector is gone.
        scope.awaitClose { registration.remove() }
    }
}
