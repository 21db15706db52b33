/*
 * Groups eleven title/value pairs of string resource ids and exposes one prebuilt set through the
 * companion object. Each pair is a SettingsInfoResource whose title and value wrap an R.string id.
 * The text itself is read from Resources only when a SettingsStringResource is resolved, so
 * building the instance needs no Context.
 */
package app.settings

import com.zalvovik.testapp.R

/**
 * No field has a default, so every constructor call must pass all eleven pairs. As a data class,
 * equals and copy() cover each of them.
 */
data class ClassSettingsInfo(
    val aboutApp: SettingsInfoResource,
    val shopLink: SettingsInfoResource,
    val aboutTestLink: SettingsInfoResource,
    val aboutTest: SettingsInfoResource,
    val registerTestLink: SettingsInfoResource,
    val registerTestPhone: SettingsInfoResource,
    val findStationsLink: SettingsInfoResource,
    val otherLink1: SettingsInfoResource,
    val otherLink2: SettingsInfoResource,
    val otherLink3: SettingsInfoResource,
    val otherLink4: SettingsInfoResource,
) {
    /**
     * The companion holds the single shared value. It is a read-only val, and every field is a
     * val, so the object cannot change after it is built.
     */
    companion object {
        /**
         * Built once, when the companion is first initialised. Every pair passes a non-null
         * resource id, so resolve() always takes the Resources lookup rather than the fallback
         * string.
         */
        val instance = ClassSettingsInfo(
            aboutApp = SettingsInfoResource(
                title = SettingsStringResource(R.string.settings_aboutAppTitle),
                value = SettingsStringResource(R.string.settings_aboutAppValue),
            ),
            shopLink = SettingsInfoResource(
                title = SettingsStringResource(R.string.settings_shopLinkTitle),
                value = SettingsStringResource(R.string.settings_shopLinkValue),
            ),
            aboutTestLink = SettingsInfoResource(
                title = SettingsStringResource(R.string.settings_aboutTestLinkTitle),
                value = SettingsStringResource(R.string.settings_aboutTestLinkValue),
            ),
            aboutTest = SettingsInfoResource(
                title = SettingsStringResource(R.string.settings_aboutTestTitle),
                value = SettingsStringResource(R.string.settings_aboutTestValue),
            ),
            registerTestLink = SettingsInfoResource(
                title = SettingsStringResource(R.string.settings_registerTestLinkTitle),
                value = SettingsStringResource(R.string.settings_registerTestLinkValue),
            ),
            registerTestPhone = SettingsInfoResource(
                title = SettingsStringResource(R.string.settings_registerTestPhoneTitle),
                value = SettingsStringResource(R.string.settings_registerTestPhoneValue),
            ),
            findStationsLink = SettingsInfoResource(
                title = SettingsStringResource(R.string.settings_findStationsTitle),
                value = SettingsStringResource(R.string.settings_findStationsValue),
            ),
            otherLink1 = SettingsInfoResource(
                title = SettingsStringResource(R.string.settings_otherLinkTitle1),
                value = SettingsStringResource(R.string.settings_otherLinkValue1),
            ),
            otherLink2 = SettingsInfoResource(
                title = SettingsStringResource(R.string.settings_otherLinkTitle2),
                value = SettingsStringResource(R.string.settings_otherLinkValue2),
            ),
            otherLink3 = SettingsInfoResource(
                title = SettingsStringResource(R.string.settings_otherLinkTitle3),
                value = SettingsStringResource(R.string.settings_otherLinkValue3),
            ),
            otherLink4 = SettingsInfoResource(
                title = SettingsStringResource(R.string.settings_otherLinkTitle4),
                value = SettingsStringResource(R.string.settings_otherLinkValue4),
            ),
        )
    }
}
