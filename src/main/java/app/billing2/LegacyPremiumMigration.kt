/*
 * Clears the legacy premium flag in the data store when the latest client config reports that flag
 * as enabled.
 */
package app.billing2

import app.logging.Logger
import kotlinx.coroutines.flow.first
import app.result.Failure
import app.result.Success
import app.result.dataOrNull
import app.config.clientConfigFlow
import app.config4.ClientQuery
import app.utils.isEnabled

internal suspend fun legacyPremiumMigration(
    repository: BillingViewModel
) {
    // Suspends until the config flow emits a Success or a Failure, skipping any other states it
    // emits first.
    val current = repository.getClientConfigUseCase.clientConfigFlow
        .first { it is Success<*> || it is Failure }
        .dataOrNull() as ClientQuery?
    if (current?.isEnabled("user_is_premium_legacy") == true) {
        Logger.log()
        repository.dataStore.callSuspending("user_is_premium_legacy" to false)
    }
}
