package com.zalvovik.testapp.data

/**
 * An item shown in the shop.
 *
 * @property name Display name.
 * @property description Description text.
 * @property imageLink URL of the item image.
 * @property link URL the item points to.
 */
data class ShopItem(
    val name: String = "",
    val description: String = "",
    val imageLink: String = "",
    val link: String = ""
)
