/*
 * Reads back a Default trigger: it consumes the placeholder int to stay in step with the parcel
 * and returns the shared defaultInstance.
 */
package com.zalvovik.testapp.ui.quiz.quiz

import android.os.Parcel
import android.os.Parcelable

class QuizTriggerDefaultCreator : Parcelable.Creator<QuizTrigger.Default> {
    override fun createFromParcel(parcel: Parcel): QuizTrigger.Default {
        parcel.readInt()
        return QuizTrigger.Default.defaultInstance
    }

    override fun newArray(size: Int): Array<QuizTrigger.Default?> = arrayOfNulls(size)
}
