/*
 * Rebuilds the MultiSelectSelection.All object from a parcel, reading one int and discarding it so
 * the read position moves past it.
 */
package com.zalvovik.testapp.ui.common

import android.os.Parcel
import android.os.Parcelable

class AllSelectionCreator : Parcelable.Creator<MultiSelectSelection.All> {

    override fun newArray(size: Int) = arrayOfNulls<MultiSelectSelection.All>(size)

    override fun createFromParcel(parcel: Parcel): MultiSelectSelection.All {
        parcel.readInt()
        return MultiSelectSelection.All
    }

}
