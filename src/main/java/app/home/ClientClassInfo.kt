/*
 * Describes a client by its supported locales, a constant id and the shared ClassSettingsInfo
 * instance. On every construction it gives Registry a lambda that returns this instance's locale
 * list. Equality and hashing use exactly those three values.
 */
package app.home

import app.registry.Registry
import app.settings.ClassSettingsInfo

class ClientClassInfo(
    val supportedLocales: List<String>,
) {
    val clientId = "b"
    val settingsInfo = ClassSettingsInfo.instance

    init {
        // The lambda captures this instance, so Registry reads this object's list rather than a
        // copy made here.
        Registry.register { supportedLocales }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClientClassInfo) return false
        // clientId is the same constant in every instance, so in practice only settingsInfo and
        // the locale lists decide the result.
        if ((clientId != other.clientId) ||
            (settingsInfo != other.settingsInfo) ||
            (supportedLocales != other.supportedLocales))
            return false
        return true
    }

    // 29791 = 31^3: the always-null title/emoji and migration fields fold into the multiplier
    override fun hashCode(): Int {
        // With clientId "b", whose hashCode is 98, the first step gives 98 * 29791 = 2919518.
        var result = clientId.hashCode() * 29791
        result = (settingsInfo.hashCode() + result) * 29791
        result = supportedLocales.hashCode() + result
        return result
    }

    override fun toString(): String {
        return "ClientClassInfo(" +
                "id=${clientId}, title=null, emoji=null, settingsInfo=${settingsInfo}, " +
                "legacyPremiumMigrationInfo=null, newAppMigrationInfo=null, supportedLocales=${supportedLocales})"
    }
}
