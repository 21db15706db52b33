/*
 * Composable lazy-list item that draws a reviews block from top to bottom: a padded title, an
 * optional video row framed by spacers, a review summary, a review list and a trailing spacer of
 * the given height. The video row and the list come from dataClass, and the summary comes from the
 * Result held in reviewState. The summary and the list's tap handler each use a remembered
 * reference to viewModel::openReviewsWebView. Each optional part sits in its own replace group, so
 * adding or removing one on recomposition leaves the slots of the later parts in place.
 */
package app.ui.store

import com.zalvovik.testapp.R
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.ui.widget.UiHelpers
import feedback.ReviewsList
import app.result.Result
import app.config4.ClassPlatformConfig
import app.config4.ReviewData
import videos.VideoSection
import androidx.compose.material3.Text
import app.compose.compose
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import app.result.dataOrNull

class ReviewsSection(
    val dataClass: ClassPlatformConfig?,
    val height: Float,
    val viewModel: PaywallScreenParams,
    val reviewState: MutableState<*>,
    val canDisplaySummary: Boolean,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, composer: Composer, flags: Int) {
        // Skips only when the masked flags equal 16 and the composer allows skipping: flags 0x10
        // skip, while 0x11 or 0x00 recompose.
        if (flags and 0x11 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val title = UiHelpers.stringResource(R.string.reviews_title, composer)
            val style = composer.compose { MaterialTheme.typography }.titleMedium
            val modifier = Modifier
            // One 16 dp value serves both as the title's horizontal padding and as the spacer
            // above the videos.
            val horizontalPadding = 16f
            composer.compose {
                Text(
                    title,
                    modifier = modifier.padding(horizontal = horizontalPadding.dp),
                    style = style
                )
            }
            var openReviews: ((String) -> Unit)? = null
            // An empty video list is treated like null, so neither the row nor its two spacers are
            // drawn.
            val videos = dataClass?.reviewVideos?.takeIf { it.isNotEmpty() }
            composer.startReplaceGroup(1438284278)
            if (videos != null) {
                composer.compose { Spacer(modifier.height(horizontalPadding.dp)) }
                // Two-colour gradient drawn behind the video row
                val colors = listOf(Color(4286470082L), Color(4286634239L))
                VideoSection.showVideos(
                    videos, Brush.linearGradient(colors), horizontalPadding,
                    viewModel.onVideoClick, composer, 25008,
                )
                composer.compose { Spacer(modifier.height(12f.dp)) }
            }
            composer.endReplaceGroup()
            // The summary is dropped when canDisplaySummary is false, even if review data has loaded.
            val review = ((reviewState.value as Result<*>).dataOrNull() as ReviewData?)?.takeIf { canDisplaySummary }
            // reviewState must hold a Result here, because any other value makes the cast above
            // throw.
            composer.startReplaceGroup(1438320119)
            val empty = Composer.Empty
            if (review != null) {
                composer.startReplaceGroup(5004770)
                val viewModel = viewModel
                // The reference is rebuilt only when a different viewModel instance arrives, or on
                // first composition while the slot is still Composer.Empty; otherwise the stored
                // reference is reused.
                val changed = composer.changedInstance(viewModel)
                var remembered = composer.rememberedValue()
                if (changed || remembered === empty) {
                    val reference = viewModel::openReviewsWebView
                    composer.updateRememberedValue(reference)
                    remembered = reference
                }
                val onOpen = remembered as (String) -> Unit
                composer.endReplaceGroup()
                ReviewsList.showSummary(review, onOpen, composer, 0)
            }
            composer.endReplaceGroup()
            // The list is drawn from dataClass, independent of canDisplaySummary; only the summary is
            // hidden by that flag.
            val reviews = dataClass?.reviews?.takeIf { it.isNotEmpty() }
            composer.startReplaceGroup(1438328857)
            if (reviews != null) {
                composer.compose { Spacer(modifier.height(8f.dp)) }
                // When the summary is hidden or absent, review is null, so link is empty and
                // openReviews stays null: with canDisplaySummary false the list is drawn without a
                // tap handler even if review data has loaded.
                val link = review?.link ?: ""
                composer.startReplaceGroup(1438343942)
                // Reviews only open the web view when a link is present
                if (!review?.link.isNullOrEmpty()) {
                    composer.startReplaceGroup(5004770)
                    val viewModel = viewModel
                    val changed = composer.changedInstance(viewModel)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        val reference = viewModel::openReviewsWebView
                        composer.updateRememberedValue(reference)
                        remembered = reference
                    }
                    openReviews = remembered as (String) -> Unit
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
                ReviewsList.showList(0, composer, link, reviews, openReviews)
            }
            composer.endReplaceGroup()
            // Trailing space of height dp closes the block, whether or not any optional part
            // appeared.
            composer.compose { Spacer(modifier.height(height.dp)) }
        }
    }
}
