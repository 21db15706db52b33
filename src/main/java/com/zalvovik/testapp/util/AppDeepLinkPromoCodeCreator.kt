/*
 * Rebuilds a PromoCode by reading the id and then the URL, the order writeToParcel uses.
 */
package com.zalvovik.testapp.util

import android.os.Parcel
import android.os.Parcelable
import com.zalvovik.testapp.util.AppDeepLink.PromoCode

class AppDeepLinkPromoCodeCreator : Parcelable.Creator<PromoCode> {
    override fun newArray(size: Int): Array<PromoCode?> {
        return arrayOfNulls(size)
    }

    override fun createFromParcel(parcel: Parcel): PromoCode? {
        // A missing string makes !! throw instead of creating a PromoCode with null fields.
        return PromoCode(parcel.readString()!!, parcel.readString()!!)
    }
}
