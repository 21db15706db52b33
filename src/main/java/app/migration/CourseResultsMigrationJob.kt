package app.migration

import app.config4.UserEntitlement
import app.scheduling.DocumentRefFactory
import app.ui4.AuthUtils
import app.wrap.Logger
import kotlinx.coroutines.flow.first

/**
 * Migrates legacy course results whenever the client config does not mark them as done.
 */
class CourseResultsMigrationJob(private val service: LegacyMigrationService) {

    suspend fun invoke() {
        // Migrates legacy course results unless that is already done or not required
        val entitlement: UserEntitlement? =
            AuthUtils.unwrapValue(service.getClientConfigUseCase.state.first(ResponseCode(2)))
        // A null entitlement counts as not migrated, so migrateCourseProgress runs on each call
        // until the flag reads true.
        val isCourseResultsMigratedOrNotRequired: Boolean =
            entitlement?.let {
                DocumentRefFactory.getBoolean(it, "legacy_course_migrated_or_not_required")
            } ?: false
        if (!isCourseResultsMigratedOrNotRequired) {
            Logger.logWithTag(
                "Db course results were not migrated. Attempting to migrate",
                "LegacyResultsMigrationService"
            )
            service.migrateCourseProgress()
        }
    }
}
