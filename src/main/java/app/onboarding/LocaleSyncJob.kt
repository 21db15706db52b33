/*
 * Syncs only when a class id is set, always applies the locale, then closes if isEditable.
 */
package app.onboarding

class LocaleSyncJob(
    val controller: LocaleController,
) {
    suspend fun run() {
        if (this.controller.outputClassIdState.value.isNotEmpty()) {
            this.controller.syncLocale()
        }
        this.controller.applyLocale()
        if (this.controller.isEditable) {
            this.controller.close.invoke()
        }
    }
}
