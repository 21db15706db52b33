package components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Error slot of b.NetworkImage's remote image: when [showError], a still box of [color], [height] dp high. */
class ImageErrorContent(
    private val showError: Boolean,
    private val modifier: Modifier?,
    private val height: Float,
    private val color: Color,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()
        if ((changed and 0x81) == 128 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (showError) {
            // Changed bit 0 set: the box is drawn without the loading shimmer.
            android.support.v4.media.session.b.ImagePlaceholder(modifier ?: Modifier, height, color, composer, 1)
        }
        return Unit
    }
}
