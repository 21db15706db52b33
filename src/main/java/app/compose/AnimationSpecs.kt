package app.compose

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically

/** Enter transitions of animated contents. */
object AnimationSpecs {
    /** Slides in vertically from the offset that [initialOffsetY] gives for the content's height. */
    @JvmStatic
    fun createSpec(initialOffsetY: (Int) -> Int): EnterTransition = slideInVertically(initialOffsetY = initialOffsetY)
}

/** Exit transitions of animated contents. */
object ExitSpec {
    /** The library's default vertical slide out. */
    @JvmField
    val DEFAULT: ExitTransition = slideOutVertically()
}
