/*
 * Bridges a Firestore query into a producer channel. A Loading result is offered first, then a
 * snapshot listener built from the path and scope is registered, and the call suspends until the
 * channel closes.
 */
package ntp.clock

import app.result.Result
import app.result.Loading
import com.google.firebase.firestore.MetadataChanges
import com.google.firebase.firestore.Query
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlin.time.Duration
import timber.log.Timber

class QueryFlowCoroutine(val path: String, val query: Query) {
    suspend operator fun invoke(scope: ProducerScope<Result<*>>) {
        Timber.d("Listening to query snapshots")
        val sendFailed = scope.trySend(Loading).isFailure
        // Metadata-only changes are only needed when a debounce is set
        val metadataChanges = if (Duration.ZERO > Duration.ZERO) {
            MetadataChanges.INCLUDE
        } else {
            MetadataChanges.EXCLUDE
        }
        val registration = query.addSnapshotListener(metadataChanges, SnapshotListener(path, scope, 0))
        // Removing the registration on close stops snapshot callbacks once the collector is gone.
        scope.awaitClose { registration.remove() }
    }
}
