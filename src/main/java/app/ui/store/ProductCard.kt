/*
 * Lays out one review card with a top row and the body text below it. The left side of the row
 * holds the optional title and the star rating. The right side holds the author and the posting
 * date, aligned to the end. The body fills whatever height the card has left. Empty strings
 * suppress their Text calls, so missing fields leave no padding behind.
 */
package app.ui.store

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.config4.AppReview
import androidx.compose.foundation.layout.Box
import app.ui.components.RatingBar
import app.ui.components.ReviewBodyText

/**
 * Card for a single review: title and star rating, author and date, body text and an optional profile section.
 */
@Composable
fun ProductCard(modifier: Modifier = Modifier, review: AppReview) {
    // SpaceBetween matters only when nothing below is weighted; here the weighted body takes all
    // of the spare height.
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // The bottom padding of 16dp separates the header from the body.
        Row(
            Modifier.fillMaxWidth().padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This column carries no weight, so the Row measures it first and the weighted author
            // column gets whatever width remains.
            Column(
                modifier = Modifier
                    .layout { measurable, constraints ->
                        val placeable = measurable.measure(constraints)
                        // Reports the child's own measured size as this node's size, so the column
                        // takes exactly the width its title and stars need within the row's
                        // constraints.
                        layout(placeable.width, placeable.height) {
                            // Places the child at the top-left corner with no offset.
                            placeable.place(0, 0)
                        }
                    }
                    .padding(end = 4.dp)
            ) {
                // With an empty title the Text is skipped, along with its 8dp bottom padding, so
                // the stars sit at the top.
                if (review.title.isNotEmpty()) {
                    Text(
                        text = review.title,
                        modifier = Modifier.padding(bottom = 8.dp),
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 4,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // The stars value is converted to Float for the RatingBar, which is drawn at a
                // fixed height of 20dp.
                RatingBar(review.stars.toFloat(), Modifier.height(20.dp))
            }
            // The column is created if either the user or the date is non-empty.
            if (review.user.isNotEmpty() || review.postedOn.isNotEmpty()) {
                // The weight of 1f lets this column fill the width left after the title column and
                // push its texts to the end edge.
                Column(Modifier.weight(1f), horizontalAlignment = Alignment.End) {
                    // Both the author and the date are drawn only when postedOn is non-empty. With
                    // only a user value, the column is laid out but holds no text.
                    if (review.postedOn.isNotEmpty()) {
                        // The user text has maxLines = 1 and no overflow argument, so the clipping
                        // is Text's default.
                        Text(
                            text = review.user,
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.56f),
                            textAlign = TextAlign.End,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall
                        )
                        // A long date is clipped at the edge, with no ellipsis.
                        Text(
                            text = review.postedOn,
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.56f),
                            textAlign = TextAlign.End,
                            overflow = TextOverflow.Clip,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }
        // The weight of 1f gives the body all of the card's leftover height, as set by the caller.
        // For example, the pager passes Modifier.height(itemHeight). The ellipsis then marks text
        // that does not fit.
        ReviewBodyText(
            text = review.body,
            modifier = Modifier.weight(1f).padding(bottom = 8.dp),
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
