/*
 * Rebuilds QuizResultParameters from a Parcel by reading its fields in a fixed order. A Parcel
 * carries no field names, so this order must match the order in which the values were written.
 * Missing strings become empty, but the two enum names are read with !! and valueOf, so a null or
 * unknown name throws.
 */
package app.ui.compose

import android.os.Parcel
import android.os.Parcelable
import app.config4.ContentKind
import app.progress2.CollectionType
import com.zalvovik.testapp.ui.quiz.result.QuizResultParameters

/** Reads QuizResultParameters back in the order writeToParcel wrote them. */
class QuizResultParametersCreator : Parcelable.Creator<QuizResultParameters> {

    override fun createFromParcel(parcel: Parcel): QuizResultParameters {
        val resultId = parcel.readString() ?: ""
        val featureId = parcel.readString() ?: ""
        // valueOf needs the exact constant name; any other string throws IllegalArgumentException.
        val featureType = ContentKind.valueOf(parcel.readString()!!)
        val featureQuestionsCollection = parcel.readString() ?: ""
        val featureResultCollection = CollectionType.valueOf(parcel.readString()!!)
        val passPercentage = parcel.readDouble()
        val title = parcel.readString() ?: ""
        val score = parcel.readInt()
        val totalQuestions = parcel.readInt()
        // A null list comes back as a new empty list.
        val remainingIncorrectQuestionIds = parcel.createStringArrayList() ?: arrayListOf()
        val scoreMap = buildMap {
            // The map is stored as a count followed by that many key and int pairs, where any
            // nonzero int means true. A count of 2 therefore reads two strings and two ints; an
            // empty key string becomes an empty key, and a repeated key keeps its last value.
            repeat(parcel.readInt()) { put(parcel.readString() ?: "", parcel.readInt() != 0) }
        }
        // The last three values are read after the map, in argument order: a long, a string and a
        // boolean stored as an int.
        return QuizResultParameters(
            resultId, featureId, featureType, featureQuestionsCollection, featureResultCollection,
            passPercentage, title, score, totalQuestions, remainingIncorrectQuestionIds, scoreMap,
            parcel.readLong(), parcel.readString() ?: "", parcel.readInt() != 0
        )
    }

    /**
     * Returns an array of the requested size with every slot null.
     */
    override fun newArray(size: Int): Array<QuizResultParameters?> = arrayOfNulls(size)
}
