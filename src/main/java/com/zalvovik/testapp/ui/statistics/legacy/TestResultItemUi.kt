/*
 * Holds one quiz-history row and derives its display text. ORGANIC rows show the raw score with
 * the WPM label and a fixed "Score" summary. Every other type shows a percentage and a pass or
 * incorrect-count summary. The derived values are lazy and are computed on first access. The class
 * parcels itself by hand, so the write and read orders must match.
 */
package com.zalvovik.testapp.ui.statistics.legacy

import android.os.Parcel
import android.os.Parcelable
import com.zalvovik.testapp.R
import app.home.QuestionType

data class TestResultItemUi(
    val id: String,
    val featureId: String,
    val type: QuestionType,
    val score: Int,
    val totalQuestions: Int,
    val remainingIncorrectQuestions: Int,
    val createdOnMillis: Long?,
) : Parcelable {

    /**
     * Truncates rather than rounds: 7 of 10 gives "70%", and 2 of 3 gives 66.66 and then "66%"; 0
     * of 0 yields NaN, which becomes "0%".
     */
    val percentScore by
        lazy {
            if (type == QuestionType.ORGANIC) {
                score.toString()
            } else {
                "${(((score.toFloat()) / (totalQuestions.toFloat())) * 100.0f).toInt()}%"
            }
        }

    /**
     * Holds a string resource id, not text, so the caller resolves it.
     */
    val scoreLabel by
        lazy {
            if (type == QuestionType.ORGANIC) {
                R.string.result_wpm
            } else {
                R.string.result_score
            }
        }

    val summaryText by
        lazy {
            if (type == QuestionType.ORGANIC) {
                "Score"
            } else {
                when {
                    // Zero or a negative count counts as passed; for example 0 gives "Passed" and
                    // 3 gives "3 Incorrect".
                    remainingIncorrectQuestions <= 0 -> "Passed"
                    remainingIncorrectQuestions == 1 -> "1 Incorrect"
                    else -> "$remainingIncorrectQuestions Incorrect"
                }
            }
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TestResultItemUi> =
            object : Parcelable.Creator<TestResultItemUi> {
                // Reads in the exact write order. A null string throws through !!, and an unknown
                // type name makes valueOf throw; an int marker of 0 restores a null
                // createdOnMillis.
                override fun createFromParcel(source: Parcel): TestResultItemUi =
                    TestResultItemUi(
                        source.readString()!!,
                        source.readString()!!,
                        QuestionType.valueOf(source.readString()!!),
                        source.readInt(),
                        source.readInt(),
                        source.readInt(),
                        if (source.readInt() == 0) null else source.readLong(),
                    )

                override fun newArray(size: Int): Array<TestResultItemUi?> = arrayOfNulls(size)
            }
    }

    /**
     * Holds no file descriptors, so there are no special contents flags.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(featureId)
        dest.writeString(type.name)
        dest.writeInt(score)
        dest.writeInt(totalQuestions)
        dest.writeInt(remainingIncorrectQuestions)
        // The 0/1 marker before the long lets the reader tell a null timestamp from a real one.
        if (createdOnMillis == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(createdOnMillis)
        }
    }
}
