/*
 * Thin wrappers over Material 3 text and padding. AppText passes its color and style to Text,
 * defaulting to the ambient text style. edgePadding pads only the start and end.
 */
package app.ui.text

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The app's plain text. */
@Composable
fun AppText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, style: TextStyle = LocalTextStyle.current) {
    // Color.Unspecified lets Text take its color from the style or the surrounding content color.
    Text(text, modifier, color = color, style = style)
}

/** Padding on the start and end edges only. */
fun Modifier.edgePadding(start: Dp = 0.dp, end: Dp = 0.dp): Modifier = padding(start = start, end = end)
