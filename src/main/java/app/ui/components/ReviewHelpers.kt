/*
 * Draws a five-star rating row and the plain text of a review. RatingBar lays five square boxes
 * across the row's height, clips each to StarShape and fills it from behind through
 * AlphaBlendDrawer with the rating minus that star's index. ReviewBodyText passes its text,
 * modifier, overflow and style straight to Text.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import app.ui.store.AlphaBlendDrawer
import app.ui.store.StarShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/** Five stars (the first commit's StarShape), each filled by its part of [rating] (AlphaBlendDrawer). */
@Composable
fun RatingBar(rating: Float, modifier: Modifier = Modifier) {
    Row(modifier) {
        // Star i gets rating minus i. For a rating of 3.5 the five stars get 3.5, 2.5, 1.5, 0.5
        // and -0.5, and AlphaBlendDrawer decides how each value fills.
        for (i in 0 until 5) {
            // Full height with a 1:1 aspect ratio makes each star as wide as the row is tall.
            Box(Modifier.fillMaxHeight().aspectRatio(1f).clip(StarShape()).drawBehind(AlphaBlendDrawer(rating - i, Color(0x33000000), Color(0xFFFFB300))))
        }
    }
}

/** The body text of a review. */
@Composable
fun ReviewBodyText(text: String, modifier: Modifier = Modifier, overflow: TextOverflow = TextOverflow.Clip, style: TextStyle = TextStyle.Default) {
    Text(text, modifier, overflow = overflow, style = style)
}
