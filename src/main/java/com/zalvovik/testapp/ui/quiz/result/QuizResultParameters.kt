/*
 * Carries one quiz result between Android components as a Parcelable. writeToParcel flattens every
 * constructor field into a Parcel, and CREATOR, supplied by QuizResultParametersCreator, rebuilds
 * an instance from one. Percentage, rounded percentage and pass state are derived through
 * QuizResultValues on first access and then cached.
 */
package com.zalvovik.testapp.ui.quiz.result

import android.os.Parcel
import android.os.Parcelable
import app.progress2.CollectionType
import app.config4.ContentKind
import app.ui.compose.QuizResultParametersCreator
import app.ui.compose.QuizResultValues

data class QuizResultParameters(
    val resultId: String,
    val featureId: String,
    val featureType: ContentKind,
    val featureQuestionsCollection: String,
    val featureResultCollection: CollectionType,
    val passPercentage: Double,
    val title: String = "",
    val score: Int,
    val totalQuestions: Int,
    val remainingIncorrectQuestionIds: List<String> = emptyList(),
    val scoreMap: Map<String, Boolean> = emptyMap(),
    val durationSeconds: Long = -1L,
    val timeAgoText: String = "",
    val legacy: Boolean = false,
) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android looks for it
         * when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<QuizResultParameters> = QuizResultParametersCreator()
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is the parcel format, so CREATOR must read the values in exactly this order
     * or every later field is misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resultId)
        parcel.writeString(featureId)
        // Enums travel as their name strings, so the reader has to map each name back to a
        // constant.
        parcel.writeString(featureType.name)
        parcel.writeString(featureQuestionsCollection)
        parcel.writeString(featureResultCollection.name)
        parcel.writeDouble(passPercentage)
        parcel.writeString(title)
        parcel.writeInt(score)
        parcel.writeInt(totalQuestions)
        parcel.writeStringList(remainingIncorrectQuestionIds)

        // The map goes out as a count, then key and 1/0 pairs; {"q1" to true} becomes 1, "q1", 1,
        // and the count tells the reader how many pairs follow.
        parcel.writeInt(scoreMap.size)
        scoreMap.forEach { (k, v) ->
            parcel.writeString(k)
            parcel.writeInt(if (v) 1 else 0)
        }

        parcel.writeLong(durationSeconds)
        parcel.writeString(timeAgoText)
        parcel.writeInt(if (legacy) 1 else 0)
    }

    /**
     * These sit in the class body, so equals, hashCode and copy ignore them, and each instance,
     * copies included, computes them at most once.
     */
    val percentage by lazy { QuizResultValues.percentage(this) }
    val roundedPercentage by lazy { QuizResultValues.roundedPercentage(this) }
    val passed by lazy { QuizResultValues.passed(this) }
}
