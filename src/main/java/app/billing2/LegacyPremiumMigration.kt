package app.billing2

import app.logging.Logger
import kotlinx.coroutines.flow.first
import app.result.Failure
import app.result.Success
import app.result.dataOrNull

internal suspend fun legacyPremiumMigration(
    repository: BillingViewModel
) {
    // Waits for the first settled config, either Success or Failure.
    val current = repository.clientConfigUseCase.dispatcher
        .first { it is Success<*> || it is Failure }
        .dataOrNull()
    // Only a matching config clears the legacy flag; null or a mismatch leaves it as is.
    if (current?.matches("user_is_premium_legacy") == true) {
        Logger.log()
        repository.dataStore.callSuspending("user_is_premium_legacy" to false)
    }
}
