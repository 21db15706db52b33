package textformat

import android.widget.TextView
import androidx.core.text.HtmlCompat

/**
 * Binding adapters for texts that carry HTML formatting.
 */
object TextFormatAdapters {
    // A null text clears the view.
    @JvmStatic
    fun bindText(view: TextView, text: String?) {
        view.text = text?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT) }
    }
}
