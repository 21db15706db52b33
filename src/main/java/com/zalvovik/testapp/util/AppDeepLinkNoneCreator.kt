/*
 * Rebuilds the None singleton from a parcel by consuming the marker int that None writes.
 */
package com.zalvovik.testapp.util

import android.os.Parcel
import android.os.Parcelable
import com.zalvovik.testapp.util.AppDeepLink.None

class AppDeepLinkNoneCreator : Parcelable.Creator<None> {
    override fun newArray(size: Int): Array<None?> {
        return arrayOfNulls(size)
    }

    override fun createFromParcel(parcel: Parcel): None? {
        // The read advances the parcel past the marker, even though its value is ignored.
        parcel.readInt()
        return None
    }
}
