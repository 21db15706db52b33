package app.theme

import android.content.Context
import android.util.TypedValue

/** Resolves theme attributes of a context. */
object ThemeAttributes {

    /** The attribute's value, or null when the theme does not set it. */
    fun resolve(context: Context, attr: Int): TypedValue? {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) value else null
    }

    /** The attribute's value; throws naming [componentName] when the theme does not set it. */
    fun resolveOrThrow(attr: Int, context: Context, componentName: String?): TypedValue =
        resolve(context, attr) ?: throw IllegalArgumentException(
            "$componentName requires a value for the ${context.resources.getResourceName(attr)} attribute to be set in your app theme."
        )
}
