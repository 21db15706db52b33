package app.audio

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.PlayerView
import app.compose.compose
import app.player.VideoPlayerController
import app.ui.components.VideoPlayerLifecycleObserver
import com.zalvovik.testapp.ui.helpers.Parameters

/**
 * The quiz's own media (a case study's video) above its questions, played in place by the quiz's
 * player; the first commit's VideoPlayerLifecycleObserver attaches it on the page's start and
 * saves its place and releases it on stop, and it is released when the page goes.
 */
@Suppress("DEPRECATION")
fun QuizAudioPlayer(
    player: VideoPlayerController, url: String, thumbnailUrl: String, title: String, modifier: Modifier?,
    composer: Composer, changed: Int,
) = composer.compose {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    val playerView = remember { PlayerView(context) }
    val parameters = remember { mutableStateOf<Parameters?>(null) }
    DisposableEffect(lifecycleOwner) {
        val observer = VideoPlayerLifecycleObserver(lifecycleOwner, playerView, parameters, player, url)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            player.release()
        }
    }
    AndroidView(
        factory = { playerView },
        modifier = (modifier ?: Modifier).fillMaxWidth().aspectRatio(16f / 9f),
    )
}
