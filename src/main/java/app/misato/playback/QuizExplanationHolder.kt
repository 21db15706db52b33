package app.misato.playback

import androidx.media3.common.Player
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The hazard test screen's player and the playback events it reports; view is null until a
 * player is attached.
 */
class QuizExplanationHolder(var view: Player? = null) {
    val eventFlow = MutableSharedFlow<Int>(extraBufferCapacity = 8)
}
