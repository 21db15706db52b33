/*
 * Parcelable creator shared by two preference types. Variant 0 rebuilds
 * QuizCustomizationPreferences, and any other variant rebuilds
 * QuizFeatureCustomizationPreferences. Parcel values carry no names, so each read must come in the
 * same order and type as the values were written.
 */
package quiz.ui

import android.os.Parcel
import android.os.Parcelable
import quiz.QuizFilter
import com.zalvovik.testapp.ui.common.MultiSelectSelection
import com.zalvovik.testapp.ui.quiz.customization.QuizCustomizationPreferences
import com.zalvovik.testapp.ui.quiz.customization.QuizFeatureCustomizationPreferences

class QuizPreferencesCreator(private val variant: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        return when (variant) {
            0 -> {
                // The reads come in this order: the feature id string, the question count, then a
                // filter count followed by that many filter names. A null string makes !! throw.
                val s = parcel.readString()!!
                val n = parcel.readInt()
                val n0 = parcel.readInt()
                // LinkedHashSet keeps the filters in parcel order and collapses repeated names.
                // valueOf throws IllegalArgumentException for a name that is not a QuizFilter
                // constant.
                val treeSet = LinkedHashSet<QuizFilter>(n0)
                repeat(n0) { _ ->
                    treeSet.add(QuizFilter.valueOf(parcel.readString()!!))
                }
                QuizCustomizationPreferences(s, n, treeSet)
            }
            else -> {
                // Each selection is read with the preferences class's loader so its concrete
                // MultiSelectSelection class resolves. If any of the three reads is null, the
                // constructor call below throws.
                val multiSelectSelection1 = parcel.readParcelable<MultiSelectSelection>(
                    QuizFeatureCustomizationPreferences::class.java.getClassLoader()
                )
                val multiSelectSelection2 = parcel.readParcelable<MultiSelectSelection>(
                    QuizFeatureCustomizationPreferences::class.java.getClassLoader()
                )
                val multiSelectSelection3 = parcel.readParcelable<MultiSelectSelection>(
                    QuizFeatureCustomizationPreferences::class.java.getClassLoader()
                )
                QuizFeatureCustomizationPreferences(multiSelectSelection1!!, multiSelectSelection2!!, multiSelectSelection3!!)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (variant) {
            0 -> arrayOfNulls<QuizCustomizationPreferences>(size) as Array<Any?>
            else -> arrayOfNulls<QuizFeatureCustomizationPreferences>(size) as Array<Any?>
        }
    }
}
