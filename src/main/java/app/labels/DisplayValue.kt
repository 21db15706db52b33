package app.labels

import android.content.res.Resources

/** A value shown in a table of the quiz screen, formatted with the app's resources. */
interface DisplayValue {
    fun format(resources: Resources): String
}

/** A value kept in the table's data but not shown. */
data class HiddenValue(val value: Any?)
