/*
 * Routes a Drawable's invalidate and schedule requests to one of two hosts chosen by kind. Kind 0
 * forwards each call to the target drawable's own self methods, so the request passes on to that
 * drawable's callback. Any other kind drives a DrawablePainter: invalidation updates its state,
 * and scheduled frames go to MAIN_HANDLER.
 */
package app.callbacks2

import android.graphics.drawable.Drawable
import androidx.compose.ui.geometry.Size
import ui.painter.DrawablePainter
import painter.MAIN_HANDLER
import android.graphics.drawable.Drawable as DrawableHost

class DrawableCallback(
    private val target: Any,
    private val kind: Int,
) : Drawable.Callback {
    override fun invalidateDrawable(d: Drawable) {
        when (kind) {
            0 -> (target as DrawableHost).invalidateSelf()
            else ->
                with(target as DrawablePainter) {
                    // Changing tick's value signals readers of tick to redraw. The intrinsic size
                    // is read again on each invalidation because the drawable may report new
                    // dimensions.
                    tick.value += 1
                    // Unspecified when the drawable reports no intrinsic dimensions
                    drawableIntrinsicSize.value =
                        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
                            Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
                        } else {
                            Size.Unspecified
                        }
                }
        }
    }

    /**
     * The time is passed through unchanged to postAtTime, which uses the same uptime clock as
     * Drawable scheduling.
     */
    override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
        when (kind) {
            0 -> (target as DrawableHost).scheduleSelf(what, time)
            else -> MAIN_HANDLER
                .postAtTime(what, time)
        }
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        when (kind) {
            0 -> (target as DrawableHost).unscheduleSelf(what)
            else -> MAIN_HANDLER
                .removeCallbacks(what)
        }
    }
}
