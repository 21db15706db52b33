package app.compose

import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.unit.IntSize

/** Animates the held size towards the target size and checks how the animation ended. */
fun prefetchCoroutine(secureStorage: AnimationData, userId: Long, settings: ResizeNode): suspend CoroutineScope.() -> Unit = {
    val result = secureStorage.animatable.animateTo(IntSize((userId shr 32).toInt(), userId.toInt()), settings.animationSpec)
    if (result.endReason == 2) {
        settings.javaClass
    }
}
