/*
 * Runs the controller's locale sync as a suspendable job, without applying any locale.
 */
package app.onboarding

class LocaleLoadJob(
    val controller: LocaleController,
) {
    suspend fun run() {
        this.controller.syncLocale()
    }
}
