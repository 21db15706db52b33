package app.ui.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.text.HtmlTexts
import app.ui.text.TextHighlight

/** Text of an HTML fragment (HtmlTexts' bridge), highlighted while it is read aloud. */
@Composable
fun HtmlText(
    html: String, modifier: Modifier = Modifier, style: TextStyle? = null, linksEnabled: Boolean = false,
    onLinkClick: ((String) -> Unit)? = null, highlight: TextHighlight? = null,
) = HtmlTexts.text(
    html, modifier, null, 0L, null, 0L, 0, 0L, 0, false, 0, null, style, false, linksEnabled, onLinkClick, 0, null,
    highlight, currentComposer, 0, 0, if (style == null) 0x8004 else 4,
)

/** Padding of a text inset from the page's sides, with the given top and bottom. */
fun Modifier.insetPadding(top: Dp, bottom: Dp): Modifier = padding(PaddingValues(16.dp, top, 16.dp, bottom))
