package com.zalvovik.testapp.ui.hazardperceptiontests.misato

import android.os.Parcel
import android.os.Parcelable
import app.dispatch.ActionInvoker
import kotlin.math.roundToInt

/**
 * Data class representing the result of a single tap input by the user during a hazard test.
 *
 * @property hazardIndex The index of the hazard this tap corresponds to.
 * @property score The score awarded for this specific tap.
 * @property timeDiffMillis The time difference in milliseconds for this tap.
 */
data class TapResult(
    val hazardIndex: Int,
    val timeDiffMillis : Long,
    val score : Int
) : Parcelable {
    companion object {
        /**
         * JVM Parcelable type.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TapResult> = object : Parcelable.Creator<TapResult> {
            override fun createFromParcel(parcel: Parcel): TapResult {
                // Read order must match writeToParcel: hazardIndex, timeDiffMillis, then score.
                return TapResult(parcel.readInt(), timeDiffMillis = parcel.readLong(), score = parcel.readInt())
            }

            override fun newArray(size: Int): Array<TapResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Hazards are shown 1-based, with seconds rounded. For example, index 0, 2500 ms and score 4
     * give "1: 3s: 4".
     */
    val lazyState : String by lazy {
        "${hazardIndex + 1}: ${(timeDiffMillis / 1000f).roundToInt()}s: $score"
    }

    /** The tap's offset from its hazard window, negative before the window opens. */
    val offsetMs: Long get() = timeDiffMillis

    /** The TapOutcome the tap's feedback shows, worked out on first read. */
    val outcome: Lazy<Any?> = lazy(ActionInvoker(this, 15))

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write order is the contract with createFromParcel, so change both together.
        parcel.writeInt(hazardIndex)
        parcel.writeLong(timeDiffMillis)
        parcel.writeInt(score)
    }
}
