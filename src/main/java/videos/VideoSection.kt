/*
 * Draws the paywall's horizontal row of review-video thumbnails inside the passed Composer and
 * reports which video was tapped. showVideos wraps a LazyRow in the compose helper. Each
 * ReviewVideoItem becomes one rounded 160 by 90 dp AsyncImage loaded from its thumbnailUrl, and a
 * tap on it passes that item's videoUrl to onVideoClick.
 */
package videos

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.config4.ReviewVideoItem
import coil.compose.AsyncImage

/** The row of review videos on the paywall. */
object VideoSection {

    /** Thumbnails on [background], [padding] dp from the edges; a tap plays the video. */
    fun showVideos(
        videos: List<ReviewVideoItem>,
        background: Brush,
        padding: Float,
        onVideoClick: (String) -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        composer.compose {
            // The brush fills the whole row, padding included; a padding of 16f gives 16 dp on all
            // four sides, and neighbouring thumbnails sit 12 dp apart.
            LazyRow(
                Modifier.background(background),
                contentPadding = PaddingValues(padding.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // One item per video, in list order, with the title as the image's content
                // description; an empty list draws an empty row.
                items(videos) { video ->
                    AsyncImage(
                        video.thumbnailUrl, video.title,
                        Modifier.size(160.dp, 90.dp).clip(RoundedCornerShape(8.dp)).clickable { onVideoClick(video.videoUrl) }
                    )
                }
            }
        }
    }
}
