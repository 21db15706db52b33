/*
 * Publishes the important messages that had not expired when this object was built, ordered by
 * expiration date, as a StateFlow starting at Loading. The Firestore query flow is mapped by
 * FirestoreResultMapper and its errors go to ConfigCaseViewModel. stateIn runs it only while
 * someone collects.
 */
package app.config

import app.base.BaseComponent
import app.config3.FirestoreResultMapper
import app.config3.FirestoreSource
import app.scheduling.DocumentRefFactory
import app.logging.Logger
import app.result.Loading
import ntp.clock.NtpClock
import com.google.firebase.Timestamp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.catch

class ImportantMessageViewModel(
    logger: Logger,
    stateFlowScope: CoroutineScope,
    repository: FirestoreSource,
    internetClock: NtpClock
) : BaseComponent(logger) {

    val importantMessage: StateFlow<Any?>

    init {
        // The clock is read once, so the cutoff stays at this instant for the object's whole
        // lifetime.
        val p = internetClock.now()
        val y = repository.firestore.collection("importantMessage")
        // Only messages that have not expired yet, ordered by expiration date
        val x =
            y.whereGreaterThanOrEqualTo("expirationDate", Timestamp(p.instant))
                .orderBy("expirationDate")
        val s2 = "getValidImportantMessagesForDateFlow"
        val n = DocumentRefFactory.queryFlow(x, s2).mapLatest(FirestoreResultMapper(null, repository))

        val internalFlow3 = n.catch(ConfigCaseViewModel(logger, this, null, 4))

        // WhileSubscribed with no timeout stops the query as soon as the last collector leaves.
        importantMessage = internalFlow3.stateIn(
            stateFlowScope,
            SharingStarted.WhileSubscribed(),
            Loading
        )

    }
}
