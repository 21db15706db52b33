package com.zalvovik.testapp.ui.helpers

import android.os.Parcel
import android.os.Parcelable

/** Reads [Parameters] in the order writeToParcel writes them: flag, optional value, position. */
class ParametersCreator(private val kind: Int) : Parcelable.Creator<Parameters> {
    override fun createFromParcel(parcel: Parcel): Parameters {
        val playWhenReady = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        return Parameters(playWhenReady, parcel.readLong())
    }

    override fun newArray(size: Int): Array<Parameters?> = arrayOfNulls(size)
}
