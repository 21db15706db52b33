package app.migration

import app.config4.UserEntitlement
import app.scheduling.DocumentRefFactory
import app.logging.Logger
import kotlinx.coroutines.flow.first
import app.result.dataOrNull

/**
 * Migrates legacy course results whenever the client config does not mark them as done.
 */
class CourseResultsMigrationJob(private val service: LegacyMigrationService) {

    suspend fun invoke() {
        // Migrates legacy course results unless that is already done or not required
        val entitlement: UserEntitlement? =
            service.getClientConfigUseCase.state.first(ResponseCode(2)).dataOrNull()
        // A null entitlement counts as not migrated, so migrateCourseProgress runs on each call
        // until the flag reads true.
        val isCourseResultsMigratedOrNotRequired: Boolean =
            entitlement?.let {
                DocumentRefFactory.getBoolean(it, "legacy_course_migrated_or_not_required")
            } ?: false
        if (!isCourseResultsMigratedOrNotRequired) {
            Logger.debug(
                "Db course results were not migrated. Attempting to migrate",
                "LegacyResultsMigrationService"
            )
            service.migrateCourseProgress()
        }
    }
}
