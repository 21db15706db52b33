/*
 * Records what started a quiz, as a Parcelable with two subtypes. Default carries no data, and
 * Recommended carries a daily status and a list of daily stat ids. Each subtype has its own
 * CREATOR, so the class name that writeParcelable records picks the right one on reading.
 */
package com.zalvovik.testapp.ui.quiz.quiz

import android.os.Parcel
import android.os.Parcelable
import app.progress2.DailyStatus
import app.progress2.RecommendedType

abstract class QuizTrigger(@JvmField val type: RecommendedType) : Parcelable {

    class Default(type: RecommendedType) : QuizTrigger(type) {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Default> = QuizTriggerDefaultCreator()

            val defaultInstance = Default(RecommendedType.Default)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Only a placeholder int is written, not type, so reading back always yields
         * defaultInstance, whose type is RecommendedType.Default.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        /**
         * The constant hash and the type-blind equals make every Default equal to every other one.
         */
        override fun hashCode(): Int {
            return -2126498424
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Default) return false

            return true
        }

        override fun toString(): String {
            return "Default"
        }
    }

    /**
     * As a data class, its equality and hash come from the two fields, and its type is always
     * Recommended.
     */
    data class Recommended(
        @JvmField
        val resultConfigRecommendedType: DailyStatus,
        @JvmField
        val dailyStatIds: List<String>,
    ) : QuizTrigger(RecommendedType.Recommended) {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Recommended> = QuizTriggerRecommendedCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The enum name comes first and the id list second; the creator must read them in this
         * order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(resultConfigRecommendedType.name)
            parcel.writeStringList(dailyStatIds)
        }
    }
}
