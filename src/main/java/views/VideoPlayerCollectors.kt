package views

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.player.ControlsVisibility
import app.player.PlaybackState
import com.zalvovik.testapp.ui.other.VideoPlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/** While the video screen is started, hands each controls visibility to [action]. */
class CollectControlsVisibility(
    private val activity: VideoPlayerActivity,
    private val flow: Flow<ControlsVisibility>,
    private val action: ControlsVisibilityAction,
    continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect(action) }
}

/** The close button shows with the player's controls. */
class ControlsVisibilityAction(
    private val activity: VideoPlayerActivity,
    continuation: Continuation<Unit>?
) : FlowCollector<ControlsVisibility> {
    override suspend fun emit(value: ControlsVisibility) {
        activity.viewDataBinding.button.isVisible = value == ControlsVisibility.VISIBLE
    }
}

/** While the video screen is started, hands the end of playback to [action]. */
class CollectVideoEnd(
    private val activity: VideoPlayerActivity,
    private val flow: Flow<PlaybackState>,
    private val action: VideoEndAction,
    continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect(action) }
}

/** The video screen closes when its video ends. */
class VideoEndAction(
    private val activity: VideoPlayerActivity,
    continuation: Continuation<Unit>?
) : FlowCollector<PlaybackState> {
    override suspend fun emit(value: PlaybackState) = activity.finish()
}
