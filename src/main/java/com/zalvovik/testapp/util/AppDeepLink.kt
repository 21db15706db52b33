/*
 * Carries a deep-link payload through an Intent extra, either None or a PromoCode with an id and a
 * URL. Each subtype parcels itself and has its own separate creator class.
 */
package com.zalvovik.testapp.util

import android.os.Parcel
import android.os.Parcelable

sealed class AppDeepLink : Parcelable {

    object None : AppDeepLink() {
        @JvmField
        val CREATOR: Parcelable.Creator<None> = AppDeepLinkNoneCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes only a marker int, which AppDeepLinkNoneCreator reads and discards before
            // returning the singleton.
            dest.writeInt(1)
        }
    }

    data class PromoCode(val id: String, val url: String) : AppDeepLink() {

        override fun describeContents(): Int = 0

        /**
         * The order, id then url, must match the reads in AppDeepLinkPromoCodeCreator.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(url)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PromoCode> = AppDeepLinkPromoCodeCreator()
        }
    }
}
