/*
 * Carries everything needed to start one quiz run, as a Parcelable. writeToParcel flattens the
 * fields in a fixed order: questions go as JSON strings, media sits behind a presence flag and the
 * trigger is a nested Parcelable. CREATOR is the creator Android uses to read the object back.
 * equals, hashCode and toString cover all thirteen fields by hand, and withMedia makes a copy that
 * differs only in media.
 */
package com.zalvovik.testapp.ui.quiz.quiz

import android.os.Parcel
import android.os.Parcelable
import app.content.Question
import app.config4.ContentKind
import kotlinx.serialization.json.Json
import app.progress2.CollectionType
import quiz.ui2.ParcelCreators
import quiz.ui2.QuizSerializerHolder

class QuizParameters(
    @JvmField
    val featureId: String,
    val featureType: ContentKind,
    val featureQuestionsCollection: String,
    @JvmField
    val featureResultCollection: CollectionType,
    @JvmField
    val constantResultId: String,
    val title: String = "",
    val passPercentage: Double,
    @JvmField
    val existingResultId: String,
    @JvmField
    val quizFeatureClientSetup: QuizFeatureClientSetup = QuizFeatureClientSetup(),
    val subjectQuestionIds: List<String>,
    @JvmField
    val questions: List<Question>,
    val media: QuizMedia? = null,
    @JvmField
    val trigger: QuizTrigger = QuizTrigger.Default.defaultInstance,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuizParameters> = ParcelCreators(3) as Parcelable.Creator<QuizParameters>

        /**
         * Declared as an extension inside the companion, so callers outside the class need it in
         * scope. Every other field, including the list references, is passed through as is, so the
         * copy shares those lists with the receiver.
         */
        fun QuizParameters.withMedia(media: QuizMedia?) = QuizParameters(
            featureId,
            featureType,
            featureQuestionsCollection,
            featureResultCollection,
            constantResultId,
            title,
            passPercentage,
            existingResultId,
            quizFeatureClientSetup,
            subjectQuestionIds,
            questions,
            media,
            trigger,
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is the format: a reader must consume the same values in the same order, or
     * every later field is read from the wrong position. Enums are stored by name, so renaming a
     * constant breaks reading parcels written before the rename.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(featureId)
        parcel.writeString(featureType.name)
        parcel.writeString(featureQuestionsCollection)
        parcel.writeString(featureResultCollection.name)
        parcel.writeString(constantResultId)
        parcel.writeString(title)
        parcel.writeDouble(passPercentage)
        parcel.writeString(existingResultId)
        // The setup writes itself inline rather than through writeParcelable, so no class name
        // comes before its data.
        quizFeatureClientSetup.writeToParcel(parcel, flags)
        parcel.writeStringList(subjectQuestionIds)

        // Questions are written as a count followed by one JSON string per question
        parcel.writeInt(questions.size)
        questions.forEach { question ->
            parcel.writeString(Json.encodeToString(Question.serializer(), question))
        }

        // A leading 0 or 1 tells the reader whether media data follows, because writeToParcel
        // cannot be called on a null media.
        if (media == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            media.writeToParcel(parcel, flags)
        }
        // writeParcelable also records the trigger's class name, which is how the Default or
        // Recommended subtype is chosen on reading.
        parcel.writeParcelable(trigger, flags)
    }

    /**
     * Combines the fields in the same order as equals, using the usual multiplier of 31; a null
     * media adds 0. Any field added to equals must be added here too.
     */
    override fun hashCode(): Int {
        var result = featureId.hashCode()
        result = 31 * result + featureType.hashCode()
        result = 31 * result + featureQuestionsCollection.hashCode()
        result = 31 * result + featureResultCollection.hashCode()
        result = 31 * result + constantResultId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + passPercentage.hashCode()
        result = 31 * result + existingResultId.hashCode()
        result = 31 * result + quizFeatureClientSetup.hashCode()
        result = 31 * result + subjectQuestionIds.hashCode()
        result = 31 * result + questions.hashCode()
        result = 31 * result + (media?.hashCode() ?: 0)
        result = 31 * result + trigger.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuizParameters) return false

        if (featureId != other.featureId) return false
        if (featureType != other.featureType) return false
        if (featureQuestionsCollection != other.featureQuestionsCollection) return false
        if (featureResultCollection != other.featureResultCollection) return false
        if (constantResultId != other.constantResultId) return false
        if (title != other.title) return false
        // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, matching
        // Double.hashCode above, so equal objects keep equal hashes.
        if (passPercentage.compareTo(other.passPercentage) != 0) return false
        if (existingResultId != other.existingResultId) return false
        if (quizFeatureClientSetup != other.quizFeatureClientSetup) return false
        if (subjectQuestionIds != other.subjectQuestionIds) return false
        if (questions != other.questions) return false
        if (media != other.media) return false
        if (trigger != other.trigger) return false

        return true
    }

    override fun toString(): String {
        return "QuizParameters(featureId=$featureId, featureType=$featureType, featureQuestionsCollection=$featureQuestionsCollection, featureResultCollection=$featureResultCollection, constantResultId=$constantResultId, title=$title, passPercentage=$passPercentage, existingResultId=$existingResultId, quizFeatureClientSetup=$quizFeatureClientSetup, subjectQuestionIds=$subjectQuestionIds, questions=$questions, media=$media, trigger=$trigger)"
    }
}
