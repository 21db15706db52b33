/*
 * Holds an optional play-when-ready flag and a playback position, and writes them into a Parcel;
 * reading them back is done through the CREATOR built from ParametersCreator.
 */
package com.zalvovik.testapp.ui.helpers

import android.os.Parcel
import android.os.Parcelable

import com.zalvovik.testapp.ui.helpers.ParametersCreator

data class Parameters(
    val playWhenReady: Boolean? = null,
    val playbackPosition: Long = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 or 1 marks whether playWhenReady is present, so the reader must check it
        // before reading the flag; true writes 1, 1, then the position, while null writes only 0
        // and the position.
        parcel.writeInt(when (playWhenReady) {
            null -> 0
            else -> 1
        })
        if (playWhenReady != null) {
            parcel.writeInt(if (playWhenReady) 1 else 0)
        }
        parcel.writeLong(playbackPosition)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<Parameters> = ParametersCreator(18) as Parcelable.Creator<Parameters>
    }
}
