/*
 * Records an offline legacy purchase and shows a notice once the client config confirms it. Within
 * a 4 second limit, it writes the flag name that legacyPurchasesFlow maps to productId into the
 * data store as true. It then waits for a config result that enables that flag, or for a Failure,
 * and finally syncs available purchases.
 */
package app.billing2

import com.zalvovik.testapp.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import snackbar.SnackbarMessage
import app.result.Failure
import app.result.Success
import app.config.clientConfigFlow
import app.config4.ClientQuery
import app.utils.isEnabled

internal suspend fun showDelayedMessageJob(
    repository: BillingViewModel,
    productId: String
) {
    // A timeout yields null, so the snackbar appears only when every step finished in time and
    // returned true.
    val success = withTimeoutOrNull(4_000) {
        val result = repository.dataStore
            .callSuspending(repository.legacyPurchasesFlow.value[productId]!! to true)
        if (result !is Success<*>) return@withTimeoutOrNull false

        val entitlement = repository.getClientConfigUseCase.clientConfigFlow
            .first {
                val first = it
                if (first is Success<*>) {
                    val expectedToken = repository.legacyPurchasesFlow.value[productId]!!
                    if ((first.value as ClientQuery).isEnabled(expectedToken)) return@first true
                }
                it is Failure
            }
        if (entitlement !is Success<*>) return@withTimeoutOrNull false

        repository.syncAvailablePurchases()
        true
    }
    if (success == true) {
        repository.snackbarManager.addMessage(SnackbarMessage(R.string.snackbar_offline_purchase_notice))
    }
}
