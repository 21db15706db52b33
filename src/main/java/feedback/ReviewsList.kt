package feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.config4.AppReview
import app.config4.ReviewData
import app.ui.store.ProductPager
import java.util.Locale

/** The reviews of the paywall: the store rating summary and the pager of written reviews. */
object ReviewsList {

    /** Average rating and rating count; the count opens the store's reviews page. */
    fun showSummary(review: ReviewData, onOpen: (String) -> Unit, composer: Composer, changed: Int) {
        composer.compose { Summary(review, onOpen) }
    }

    /** One page per review; the trailing page opens [link]. */
    fun showList(changed: Int, composer: Composer, link: String, reviews: List<AppReview>, onOpen: ((String) -> Unit)?) {
        composer.compose { ProductPager(reviews, onOpen ?: {}, link, 160.dp) }
    }

    @Composable
    private fun Summary(review: ReviewData, onOpen: (String) -> Unit) {
        Row(
            Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(String.format(Locale.US, "%.1f \u2605", review.reviewsSummary ?: 0.0), style = MaterialTheme.typography.titleLarge)
            val count = review.reviewsDetail?.reviewCount ?: 0L
            TextButton({ onOpen(review.reviewsDetail?.link ?: review.link) }) { Text("($count)") }
        }
    }
}
