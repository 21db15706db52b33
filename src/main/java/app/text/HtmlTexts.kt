package app.text

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml
import app.compose.compose

// Bridge from explicit-composer code to a Material 3 Text of an HTML fragment. A set bit in
// defaults means "use the library default" for that argument.
object HtmlTexts {
    /**
     * Text of [html] with its styling and links; of the other arguments only modifier (bit 1),
     * color (bit 2, a Color), style (bit 15), linksEnabled (bit 17) and highlight (a text being read
     * aloud, drawn on a tinted background) are used. With links off a tap on a link does nothing.
     */
    fun text(
        html: String, modifier: Modifier?, color: Any?, fontSize: Long, fontStyle: Any?, letterSpacing: Long,
        textAlign: Int, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, onTextLayout: Any?,
        style: TextStyle?, selectable: Boolean, linksEnabled: Boolean, onLinkClick: Any?, minLines: Int,
        inlineContent: Any?, highlight: Any?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        val links = defaults and 0x20000 == 0 && linksEnabled
        val text = AnnotatedString.fromHtml(html, linkInteractionListener = if (links) null else LinkInteractionListener { })
        composer.compose {
            Text(
                text,
                if (defaults and 2 == 0 && modifier != null) modifier else Modifier,
                color = if (defaults and 4 == 0 && color is Color) color else Color.Unspecified,
                style = (if (defaults and 0x8000 == 0 && style != null) style else LocalTextStyle.current)
                    .let { if (highlight != null) it.copy(background = MaterialTheme.colorScheme.primaryContainer) else it },
            )
        }
    }
}
