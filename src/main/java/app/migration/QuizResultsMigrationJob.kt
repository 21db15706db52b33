package app.migration

import app.config4.UserEntitlement
import app.scheduling.DocumentRefFactory
import app.ui4.AuthUtils
import app.wrap.Logger
import kotlinx.coroutines.flow.first

/**
 * Migrates legacy quiz results unless that is already done or not required.
 */
class QuizResultsMigrationJob(private val service: LegacyMigrationService) {

    suspend fun invoke() {
        // Suspends until the client config state emits a value that UseCase(2) accepts.
        val entitlement: UserEntitlement? =
            AuthUtils.unwrapValue(service.getClientConfigUseCase.state.first(UseCase(2)))
        val isQuizMigratedOrNotRequired: Boolean =
            entitlement?.let {
                DocumentRefFactory.getBoolean(it, "legacy_quiz_migrated_or_not_required")
            } ?: false
        // A null entitlement counts as not migrated, so migration is tried again on every call
        // until the flag reads true.
        if (!isQuizMigratedOrNotRequired) {
            Logger.logWithTag(
                "Db quiz results were not migrated. Attempting to migrate",
                "LegacyResultsMigrationService"
            )
            service.migrateQuizzes()
        }
    }
}
