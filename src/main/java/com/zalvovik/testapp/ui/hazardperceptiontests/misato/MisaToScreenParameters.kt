package com.zalvovik.testapp.ui.hazardperceptiontests.misato

import android.os.Parcel
import android.os.Parcelable
import app.content.HazardPerceptionTest
import kotlinx.serialization.json.Json
import app.misato.ui.ParamsSerializerHolder

/**
 * Data class holding the parameters needed to launch the hazard test screen.
 *
 * @property misaTo The [HazardPerceptionTest] to be taken, or null.
 * @property resultId The ID of the result.
 */
data class MisaToScreenParameters(
    val misaTo: HazardPerceptionTest?,
    val resultId: String
) : Parcelable {

    companion object {
        /**
         * Creator for parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MisaToScreenParameters> = object : Parcelable.Creator<MisaToScreenParameters> {
            override fun createFromParcel(parcel: Parcel): MisaToScreenParameters {
                return MisaToScreenParameters(
                    parcel.readString()?.let { Json.decodeFromString<HazardPerceptionTest>(it) },
                    parcel.readString() ?: ""
                )
            }

            override fun newArray(size: Int): Array<MisaToScreenParameters?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The serializer comes from ParamsSerializerHolder, but createFromParcel decodes with the
        // reified HazardPerceptionTest type.
        val serializerEntry = ParamsSerializerHolder.INSTANCE.paramsType
        // The hazard test is written when present, otherwise a null string marks it missing
        if (misaTo != null) {
            parcel.writeString(Json.encodeToString(serializerEntry.serializer, misaTo))
        } else {
            parcel.writeString(null)
        }
        // The fields are read back in the order they are written, hazard test then resultId.
        parcel.writeString(resultId)
    }

    override fun describeContents(): Int {
        return 0
    }
}
