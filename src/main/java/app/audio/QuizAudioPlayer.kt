package app.audio

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.PlayerView
import app.compose.compose
import app.player.VideoPlayerController

/**
 * The quiz's own media (a case study's video) above its questions, played in place by the quiz's
 * player; the player attaches once, so the view keeps playing across recompositions.
 */
@Suppress("DEPRECATION")
fun QuizAudioPlayer(
    player: VideoPlayerController, url: String, thumbnailUrl: String, title: String, modifier: Modifier?,
    composer: Composer, changed: Int,
) = composer.compose {
    val lifecycleOwner = LocalLifecycleOwner.current
    AndroidView(
        factory = { context -> PlayerView(context).also { player.attachPlayer(it, url, lifecycleOwner, false) } },
        modifier = (modifier ?: Modifier).fillMaxWidth().aspectRatio(16f / 9f),
    )
}
