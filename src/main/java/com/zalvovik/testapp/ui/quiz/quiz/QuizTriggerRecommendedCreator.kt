/*
 * Rebuilds a Recommended trigger by reading the status name and then the id list, in the order
 * writeToParcel wrote them. A null string or list throws at !!, and an unknown name makes valueOf
 * throw IllegalArgumentException.
 */
package com.zalvovik.testapp.ui.quiz.quiz

import android.os.Parcel
import android.os.Parcelable
import app.progress2.DailyStatus

class QuizTriggerRecommendedCreator : Parcelable.Creator<QuizTrigger.Recommended> {
    override fun createFromParcel(parcel: Parcel): QuizTrigger.Recommended {
        return QuizTrigger.Recommended(
            DailyStatus.valueOf(parcel.readString()!!),
            parcel.createStringArrayList()!!,
        )
    }

    override fun newArray(size: Int): Array<QuizTrigger.Recommended?> = arrayOfNulls(size)
}
