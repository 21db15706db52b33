package app.ui.store

import Z.G2_2
import Z.H2_2
import Z.y2_2
import common.UiHelpers
import feedback.ReviewsList
import result.Result
import app.config4.ClassPlatformConfig
import app.config4.ReviewData
import app.helpers.SharedHelpers
import videos.VideoSection

/**
 * Draws the reviews block of the paywall: a title, an optional video row, an optional review
 * summary and an optional review list, then bottom padding.
 */
class ReviewsSection(
    val reviewInfo: ClassPlatformConfig?,
    val bottomPadding: Float,
    val viewModel: PaywallScreenParams,
    val reviewState: c0.V,
    val showReviews: Boolean,
) : (I.c_2, c0.p_2, Int) -> Unit {
    override fun invoke(item: I.c_2, composer: c0.p_2, flags: Int) {
        // When the flag bits say no parameters changed and the composer allows skipping, the whole
        // block is skipped and its previous output is kept.
        if (flags and 0x11 == 16 && composer.x()) {
            composer.K()
        } else {
            val title = UiHelpers.stringResource(R.string.reviews_title, composer)
            val style = (composer.k(H2_2.a) as G2_2).h
            val modifier = p0.l_2.a
            val horizontalPadding = 16f
            y2_2.b(
                title, androidx.compose.foundation.layout.a_2.l(modifier, horizontalPadding, 0f, 2), 0L, 0L, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65532,
            )
            var openReviews: ((String) -> Unit)? = null
            // An empty video list is treated like a missing one, so neither the video row nor its
            // spacers are drawn.
            val videos = reviewInfo?.videos?.takeIf { it.isNotEmpty() }
            // Each optional part is wrapped in its own group so the slot layout stays stable
            // whether or not the part is shown.
            composer.Q(1438284278)
            if (videos != null) {
                H.c_2.b(composer, androidx.compose.foundation.layout.d_2.e(modifier, horizontalPadding))
                // Two-colour gradient drawn behind the video row
                val colors = listOf(w0.N_2.d(4286470082L), w0.N_2.d(4286634239L))
                VideoSection.showVideos(
                    videos, w0.F_2(colors, null, 0L, 9187343241974906880L), horizontalPadding,
                    viewModel.onVideoClick, composer, 25008,
                )
                H.c_2.b(composer, androidx.compose.foundation.layout.d_2.e(modifier, 12f))
            }
            composer.p(false)
            // The summary is dropped when showReviews is false, even if review data has loaded.
            val review = (SharedHelpers.unwrap(reviewState.value as Result) as ReviewData?)?.takeIf { showReviews }
            composer.Q(1438320119)
            val empty = c0.l_2.a
            if (review != null) {
                composer.Q(5004770)
                val viewModel = viewModel
                val changed = composer.h(viewModel)
                var remembered = composer.G()
                // The method reference is cached and rebuilt only when the view model instance
                // changes, so the summary keeps the same callback object across recompositions.
                if (changed || remembered === empty) {
                    val reference = viewModel::openReviewsWebView
                    composer.a0(reference)
                    remembered = reference
                }
                val onOpen = remembered as (String) -> Unit
                composer.p(false)
                ReviewsList.showSummary(review, onOpen, composer, 0)
            }
            composer.p(false)
            // The list is drawn from reviewInfo, independent of showReviews; only the summary is
            // hidden by that flag.
            val reviews = reviewInfo?.reviews?.takeIf { it.isNotEmpty() }
            composer.Q(1438328857)
            if (reviews != null) {
                H.c_2.b(composer, androidx.compose.foundation.layout.d_2.e(modifier, 8f))
                // With no summary loaded, the list gets an empty link.
                val link = review?.link ?: ""
                composer.Q(1438343942)
                // Reviews only open the web view when a link is present
                if (!review?.link.isNullOrEmpty()) {
                    composer.Q(5004770)
                    val viewModel = viewModel
                    val changed = composer.h(viewModel)
                    var remembered = composer.G()
                    if (changed || remembered === empty) {
                        val reference = viewModel::openReviewsWebView
                        composer.a0(reference)
                        remembered = reference
                    }
                    // openReviews stays null when there is no link, so the list gets no click
                    // handler.
                    openReviews = remembered as (String) -> Unit
                    composer.p(false)
                }
                composer.p(false)
                ReviewsList.showList(0, composer, link, reviews, openReviews)
            }
            composer.p(false)
            H.c_2.b(composer, androidx.compose.foundation.layout.d_2.e(modifier, bottomPadding))
        }
    }
}
