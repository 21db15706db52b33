package com.zalvovik.testapp.data

import kotlinx.serialization.Serializable

/**
 * Remote shop configuration.
 * The top-level [showInHome], [url] and [imgUrl] are applied to the content returned by [getLocale].
 *
 * @property showInHome Whether the shop entry point is shown on the Home screen.
 * @property url URL for shop entry actions.
 * @property imgUrl URL for shop promo imagery.
 * @property locales Shop content keyed by locale. Key `"default"` serves as the fallback.
 */
@Serializable
data class ShopRemoteSetup(
    val showInHome: Boolean = false,
    val url: String = "",
    val imgUrl: String = "",
    val locales: Map<String, ShopSetupContent> = emptyMap()
) {

    /**
     * Returns the shop setup content for [localeKey] (or the `default` fallback), with the top-level
     * [showInHome], [url] and [imgUrl] applied, or `null` if none exists.
     */
    fun getLocale(localeKey: String = "default"): ShopSetupContent? {
        // An unknown locale key falls back to the "default" entry; with neither present, as with
        // an empty map, the result is null.
        val raw = locales[localeKey] ?: locales["default"] ?: return null
        // The top-level values always replace the entry's own showInHome, url and imgUrl; copy
        // leaves the stored map entry unchanged.
        return raw.copy(
            showInHome = showInHome,
            url = url,
            imgUrl = imgUrl,
        )
    }
}
