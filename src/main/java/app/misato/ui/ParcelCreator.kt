/*
 * Rebuilds screen parameters or tap results from a Parcel, choosing the type by the kind given at
 * construction. Parcel values are read back by position, so each read order here must match the
 * order the values were written.
 */
package app.misato.ui

import android.os.Parcel
import android.os.Parcelable
import com.zalvovik.testapp.ui.hazardperceptiontests.misato.MisaToScreenParameters
import com.zalvovik.testapp.ui.hazardperceptiontests.misato.TapResult
import kotlinx.serialization.json.Json

// kind 0 creates MisaToScreenParameters, any other kind creates TapResult
class ParcelCreator(private val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        return when (kind) {
            0 -> {
                val codec = ParamsSerializerHolder.INSTANCE.paramsType
                // The first string is decoded as JSON with the codec's serializer; a null or empty
                // string leaves that parameter null.
                val misaTo = parcel.readString()
                    ?.takeIf { it.length > 0 }
                    ?.let { Json.decodeFromString(codec.serializer, it) }
                // A missing second string becomes empty.
                MisaToScreenParameters(misaTo, parcel.readString().orEmpty())
            }
            else -> {
                // An Int, a Long and an Int, read in that order, become the tap result's three
                // fields.
                val first = parcel.readInt()
                val time = parcel.readLong()
                val second = parcel.readInt()
                TapResult(first, time, second)
            }
        }
    }

    override fun newArray(size: Int): Array<Any?> {
        return when (kind) {
            // Typed arrays of nulls are cast to Array<Any?> to fit the creator's signature.
            0 -> arrayOfNulls<MisaToScreenParameters>(size)
            else -> arrayOfNulls<TapResult>(size)
        } as Array<Any?>
    }
}
