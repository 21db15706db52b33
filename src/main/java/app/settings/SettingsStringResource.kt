package app.settings

import android.content.res.Resources

data class SettingsStringResource(
    val resourceId: Int?,
    val resourceString: String = "",
) {
    /**
     * When resourceId is null, resourceString is returned instead.
     */
    fun resolve(resources: Resources): String =
        resourceId?.let { resources.getString(it) } ?: resourceString
}
