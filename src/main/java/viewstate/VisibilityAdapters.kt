package viewstate

import android.view.View

/**
 * Binding adapters that show a view only when it has something to show.
 */
object VisibilityAdapters {
    @JvmStatic
    fun bindTextVisibility(view: View, text: CharSequence?) {
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
