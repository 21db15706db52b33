package app.effects

import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat

/** Draws the theme's ripple over [view] when pressed; kind 1 is the borderless one. */
fun applyClickEffect(view: View, kind: Int) {
    val attr = if (kind == 1) android.R.attr.selectableItemBackgroundBorderless else android.R.attr.selectableItemBackground
    val value = TypedValue()
    if (view.context.theme.resolveAttribute(attr, value, true)) {
        view.foreground = ContextCompat.getDrawable(view.context, value.resourceId)
    }
}
