/*
 * Rebuilds quiz setup objects from a Parcel, and the index chooses which of four types an instance
 * reads: 0 for the image layout config, 1 for the feature client setup, 2 for media, and any other
 * value for quiz parameters. Values must be read in exactly the order they were written. Nested
 * objects are read inline through their own parcelize creators, so quiz parameters contain a
 * client setup, which in turn contains an image layout config. A null required string, an unknown
 * enum name or an empty question string throws instead of producing a partial object.
 */
package quiz.ui2

import android.os.Parcel
import android.os.Parcelable
import app.config4.ContentKind
import app.content.Question
import app.result.AuthErrorCode
import app.result.AuthException
import app.progress2.CollectionType
import com.zalvovik.testapp.ui.quiz.quiz.ImageLayoutConfig
import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup
import com.zalvovik.testapp.ui.quiz.quiz.QuizMedia
import com.zalvovik.testapp.ui.quiz.quiz.QuizParameters
import com.zalvovik.testapp.ui.quiz.quiz.QuizTrigger
import kotlinx.serialization.json.Json
import kotlinx.parcelize.parcelableCreator
import quizsetup.ContentScale

class ParcelCreators(private val index: Int) : Parcelable.Creator<Any> {
    /**
     * Reads are positional: each read call consumes the next value, so moving any line shifts
     * every field that follows it.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        return when (index) {
            0 -> ImageLayoutConfig(ContentScale.valueOf(parcel.readString()!!))

            1 -> {
                val o = parcel.readString()
                val size = parcel.readInt()
                val arrayList = ArrayList<ContentType>(size)
                var i = 0
                // The count comes before the items, so three content types are read as the int 3
                // followed by three enum-name strings.
                while (i != size) {
                    arrayList.add(ContentType.valueOf(parcel.readString()!!))
                    i++
                }
                // The image layout config has no null flag in front of it; its fields follow the
                // content types directly.
                val type = parcelableCreator<ImageLayoutConfig>().createFromParcel(parcel)
                val layoutType = OptionsLayout.valueOf(parcel.readString()!!)
                val r = parcel.readString()
                val list = parcel.createStringArrayList()
                // Booleans are stored as ints, and any non-zero value reads as true.
                val b = parcel.readInt() != 0
                val e2 = parcel.readInt() != 0
                val e3 = parcel.readInt() != 0
                QuizFeatureClientSetup(o!!, arrayList, type, layoutType, r!!, list!!, b, e2, e3)
            }

            2 -> QuizMedia(parcel.readString()!!, parcel.readString()!!)

            else -> {
                val o = parcel.readString()
                val contentKind = ContentKind.valueOf(parcel.readString()!!)
                val e2 = parcel.readString()
                val collectionType = CollectionType.valueOf(parcel.readString()!!)
                val readString = parcel.readString()
                val e3 = parcel.readString()
                val double = parcel.readDouble()
                val e4 = parcel.readString()
                // The client setup is embedded inline with no presence flag, unlike the media
                // further down.
                val f = parcelableCreator<QuizFeatureClientSetup>().createFromParcel(parcel)
                val g = parcel.createStringArrayList()
                val count = parcel.readInt()
                val questions = ArrayList<Question>(count)
                var i = 0
                // A null or empty string stops the whole read with an AuthException carrying
                // NULL_DATA, so no parameters are built with a shortened question list.
                while (i != count) {
                    val parceler = Question
                    // Each question is stored as a JSON string
                    val question = parcel.readString()
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { Json.decodeFromString(parceler.serializer(), it) }
                        ?: throw AuthException(
                            "Unable to parse ${Question::class.simpleName}. Parceler received empty or null json",
                            AuthErrorCode.NULL_DATA
                        )
                    questions.add(question as Question)
                    i++
                }
                // Media is optional: a leading int of 0 means null, and no media fields follow it.
                val media = if (parcel.readInt() != 0) parcelableCreator<QuizMedia>().createFromParcel(parcel) else null
                // The trigger is read as a full Parcelable using the QuizParameters class loader
                // and is then asserted non-null in the constructor call.
                val trigger = parcel.readParcelable<QuizTrigger>(QuizParameters::class.java.classLoader)
                QuizParameters(
                    o!!, contentKind, e2!!, collectionType, readString!!, e3!!, double, e4!!, f, g!!, questions, media, trigger!!
                )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (index) {
            0 -> arrayOfNulls<ImageLayoutConfig>(size)
            1 -> arrayOfNulls<QuizFeatureClientSetup>(size)
            2 -> arrayOfNulls<QuizMedia>(size)
            else -> arrayOfNulls<QuizParameters>(size)
        } as Array<Any?>
    }
}
