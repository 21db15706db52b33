/*
 * Saves the authorized flag under "tracking_authorized" in the tracker's store when launched as a
 * coroutine block.
 */
package app.analytics

import kotlinx.coroutines.CoroutineScope

class TrackingConsentSaver(private val tracker: AnalyticsTracker, private val authorized: Boolean) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        tracker.store.put(Pair("tracking_authorized", authorized))
    }
}
