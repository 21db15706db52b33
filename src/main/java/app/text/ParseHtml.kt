package app.text

import androidx.core.text.HtmlCompat

// The text of an HTML fragment, with its styling spans.
fun parseHtml(html: String): CharSequence = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
