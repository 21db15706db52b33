/*
 * Rebuilds MultiSelectSelection.Some from a parcel laid out as an int count followed by that many
 * strings, keeping them in read order.
 */
package com.zalvovik.testapp.ui.common

import android.os.Parcel
import android.os.Parcelable

import java.util.LinkedHashSet

class SomeSelectionCreator : Parcelable.Creator<MultiSelectSelection.Some> {

    override fun newArray(size: Int) = arrayOfNulls<MultiSelectSelection.Some>(size)

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): MultiSelectSelection.Some {
        val keys = parcel.readInt()
        // A negative count makes LinkedHashSet throw IllegalArgumentException, and repeated
        // strings collapse into one key.
        val set = LinkedHashSet<String?>(keys)
        repeat(keys) {
            set.add(parcel.readString())
        }
        return MultiSelectSelection.Some(set as Set<String>)
    }

}
