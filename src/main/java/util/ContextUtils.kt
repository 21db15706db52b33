package util

import android.app.Activity
import android.content.Context
import app.ui.components.findActivity
import java.text.NumberFormat

// Context helpers for the merged task classes.
object ContextUtils {
    // The activity this context belongs to, if any.
    fun findActivity(context: Context): Activity? = context.findActivity()

    // The number with the default locale's grouping.
    fun formatNumber(value: Int): String = NumberFormat.getInstance().format(value.toLong())
}
