package app.migration

import app.config4.ClientQuery
import app.result.Failure
import app.result.Result
import app.result.Success
import app.scheduling.DocumentRefFactory
import app.logging.Logger
import kotlinx.coroutines.flow.first
import app.result.dataOrNull

/**
 * Migrates legacy quiz results unless that is already done or not required.
 */
class QuizResultsMigrationJob(private val service: LegacyMigrationService) {

    suspend fun invoke() {
        // Suspends until the client config state emits a value that ResponseCode(2) accepts.
        val entitlement: ClientQuery? =
            (service.getClientConfigUseCase.state.first { it is Success<*> || it is Failure } as Result<*>).dataOrNull() as ClientQuery?
        val isQuizMigratedOrNotRequired: Boolean =
            entitlement?.let {
                DocumentRefFactory.readFlag(it, "legacy_quiz_migrated_or_not_required") == true
            } ?: false
        // A null entitlement counts as not migrated, so migration is tried again on every call
        // until the flag reads true.
        if (!isQuizMigratedOrNotRequired) {
            Logger.debug(
                "Db quiz results were not migrated. Attempting to migrate",
                "LegacyResultsMigrationService"
            )
            service.migrateQuizzes()
        }
    }
}
