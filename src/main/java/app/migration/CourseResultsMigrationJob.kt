/*
 * Runs the legacy course-progress migration after the client config state first emits a Success or
 * a Failure. The migration is skipped only when that config carries the
 * legacy_course_migrated_or_not_required flag set to true. A null config, or a flag that is not
 * true, leads to migrating.
 */
package app.migration

import app.config4.ClientQuery
import app.result.Failure
import app.result.Result
import app.result.Success
import app.scheduling.DocumentRefFactory
import app.logging.Logger
import kotlinx.coroutines.flow.first
import app.result.dataOrNull

class CourseResultsMigrationJob(private val service: LegacyMigrationService) {

    suspend fun invoke() {
        // Migrates legacy course results unless that is already done or not required
        val entitlement: ClientQuery? =
            (service.getClientConfigUseCase.state.first { it is Success<*> || it is Failure } as Result<*>).dataOrNull() as ClientQuery?
        val isCourseResultsMigratedOrNotRequired: Boolean =
            entitlement?.let {
                // Comparing with true treats a null flag the same as false.
                DocumentRefFactory.readFlag(it, "legacy_course_migrated_or_not_required") == true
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
