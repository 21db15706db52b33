/*
 * Lets Compose draw an Android Drawable as a Painter, forwarding alpha, color filter and layout
 * direction to it. As a RememberObserver it attaches a callback, shows the drawable and starts any
 * animation when remembered, and undoes these when forgotten or abandoned.
 */
package ui.painter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.withSave
import androidx.compose.ui.unit.LayoutDirection
import app.callbacks2.DrawableCallback
import kotlin.math.roundToInt

class DrawablePainter(val drawable: Drawable) : Painter(), RememberObserver {


    /**
     * Read inside onDraw only to register a snapshot read, so changing its value makes Compose
     * redraw.
     */
    val tick = mutableStateOf(0)


    /**
     * A Drawable reports a negative width or height when it has no intrinsic size; then the
     * painter reports Size.Unspecified so layout does not size to it.
     */
    val drawableIntrinsicSize = mutableStateOf(
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        } else {
            Size.Unspecified
        },
    )


    /**
     * A [Drawable.Callback] that we give to the [Drawable] while this painter is remembered.
     */
    private val callback by lazy { DrawableCallback(this, 1) }

    init {
        // Update Drawable bounds based on its intrinsic size
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Compose alpha 0..1 maps to 0..255, e.g. 0.5 gives 127.5, rounded to 128; coerceIn clamps
        // anything outside the range.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(
            0,
            255,
        )
        return true
    }


    override fun onRemembered() {

        drawable.callback = callback as Drawable.Callback
        // Passing restart as true restarts an animated drawable from its first frame.
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()

    }

    override fun onAbandoned() = onForgotten()

    /**
     * Runs onRemembered's steps in reverse; clearing the callback stops the drawable holding a
     * reference to this painter.
     */
    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        // A null filter clears the drawable's filter.
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        return drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> View.LAYOUT_DIRECTION_LTR
                LayoutDirection.Rtl -> View.LAYOUT_DIRECTION_RTL
            }
        )
    }

    override val intrinsicSize: Size
        get() = drawableIntrinsicSize.value

    override fun DrawScope.onDraw() {
        drawIntoCanvas { canvas ->
            // Read the tick value to hook into the Compose snapshot system
            tick.value

            // Update the Drawable's bounds
            drawable.setBounds(
                0,
                0,
                size.width.roundToInt(),
                size.height.roundToInt(),
            )

            // withSave restores the canvas state afterwards so anything the drawable changes does
            // not carry into later drawing.
            canvas.withSave {
                drawable.draw(canvas.nativeCanvas)
            }
        }
    }
}
