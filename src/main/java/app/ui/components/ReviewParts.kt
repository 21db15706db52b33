package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import kotlin.math.roundToInt

/** Five stars, the first [rating] (rounded) filled. */
@Composable
fun RatingBar(rating: Float, modifier: Modifier = Modifier) {
    Row(modifier) {
        val filled = rating.roundToInt()
        for (i in 1..5) {
            Icon(
                Icons.Filled.Star, null, Modifier.fillMaxHeight().aspectRatio(1f),
                tint = if (i <= filled) Color(0xFFFFB300) else Color(0x33000000)
            )
        }
    }
}

/** The body text of a review. */
@Composable
fun ReviewBodyText(text: String, modifier: Modifier = Modifier, overflow: TextOverflow = TextOverflow.Clip, style: TextStyle = TextStyle.Default) {
    Text(text, modifier, overflow = overflow, style = style)
}
