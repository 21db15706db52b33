/*
 * Pages horizontally through review cards, each one itemHeight tall, and ends with one extra
 * clickable placeholder page. The placeholder calls onClicked with accountLabel.
 */
package app.ui.store

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.config4.AppReview

/**
 * The opt-ins are for the experimental pager and Material 3 APIs.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun ProductPager(
    reviews: List<AppReview>,
    onClicked: (String) -> Unit,
    accountLabel: String,
    itemHeight: Dp
) {
    // One page per review plus a trailing clickable page.
    val pagerState = rememberPagerState(pageCount = { reviews.size + 1 })
    // The page count is reviews.size + 1. With 3 reviews, pages 0 to 2 show reviews and page 3
    // shows the placeholder. With no reviews, lastIndex is -1, so the single page 0 is the
    // placeholder.
    HorizontalPager(state = pagerState) { page ->
        if (page == reviews.lastIndex + 1) {
            // The remembered lambda keeps the same instance until onClicked or accountLabel
            // changes.
            Surface(
                onClick = remember(onClicked, accountLabel) { { onClicked(accountLabel) } },
                shape = MaterialTheme.shapes.small,
                tonalElevation = 2.dp
            ) {
                ProductCardPlaceholder(itemHeight)
            }
        } else {
            // An index that has no review draws nothing on that page.
            reviews.getOrNull(page)?.let {
                Surface(
                    shape = MaterialTheme.shapes.small,
                    tonalElevation = 2.dp
                ) {
                    ProductCard(Modifier.height(itemHeight), it)
                }
            }
        }
    }
}
