/*
 * Serializable content for a shop setup entry, built either by kotlinx decoding or from the app's
 * string resources through getAppDefault.
 */
package com.zalvovik.testapp.data

import android.content.res.Resources
import com.zalvovik.testapp.R
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a decoded payload missing any key still yields an instance,
 * falling back to false and empty strings.
 */
@Serializable
data class ShopSetupContent(
    val showInHome: Boolean = false,
    val url: String = "",
    val imgUrl: String = "",
    val title: String = "",
    val desc: String = "",
    val button: String = ""
) {
    companion object {
        fun getAppDefault(resources: Resources): ShopSetupContent{


            // The entry is shown only when the title, button and learn1_info_shop strings are all
            // non-empty; desc, url and imgUrl are not checked.
            val showInHome = (resources.getString(R.string.shop_setup_title).isNotEmpty()
                    && resources.getString(R.string.shop_setup_btn).isNotEmpty()
                    && resources.getString(R.string.learn1_info_shop).isNotEmpty())

            return ShopSetupContent(
                showInHome = showInHome,
                desc = resources.getString(R.string.shop_setup_desc),
                button = resources.getString(R.string.shop_setup_btn),
                title = resources.getString(R.string.shop_setup_title),
                url = resources.getString(R.string.link_docs_shop),
                imgUrl = resources.getString(R.string.shop_setup_img_route)
            )
        }
    }
}
