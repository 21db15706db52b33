/*
 * A slot lambda for an image's loading state. It reads the composer from its third argument and
 * the changed flags from its fourth, ignores the first two, and draws a transparent placeholder
 * unless the call may be skipped.
 */
package components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Loading slot of b.NetworkImage's remote image: the placeholder box, [height] dp high. */
class ImageLoadingContent(private val height: Float) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()
        // Skips only when bit 7 of changed is set, bit 0 is clear and the composer reports
        // skipping.
        if ((changed and 0x81) == 128 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            android.support.v4.media.session.b.ImagePlaceholder(Modifier, height, Color.Transparent, composer, 0)
        }
        return Unit
    }
}
