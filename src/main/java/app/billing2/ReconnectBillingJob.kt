/*
 * Waits the configured retry delay, then restarts the billing connection with the view model as
 * its listener.
 */
package app.billing2

import kotlinx.coroutines.delay

internal suspend fun reconnectBillingJob(
    repository: BillingViewModel
) {
    delay(repository.retryDelayMs)
    repository.billingClient.startConnection(repository)
}
