package app.settings

import android.content.res.Resources

data class SettingsStringResource(
    val resourceId: Int?,
    val resourceString: String = "",
) {
    /**
     * The !! throws when resourceId is null, so resourceString is never reached in that case.
     */
    fun resolve(resources: Resources): String =
        resources.getString(resourceId!!) ?: resourceString
}
