package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

/**
 * Row content of the buttons drawn by b.TypedButton: the icon placed by [position] around [content]. [kind]
 * is the button it was built for (0 text, 1 filled, 2 tonal, 3 outlined); all draw alike.
 */
class ButtonContent(
    private val icon: Function3<Any?, Any?, Any?, Unit>?,
    private val position: IconPosition?,
    private val modifier: Modifier?,
    private val content: ComposableLambda,
    private val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val rowScope = p1 as RowScope
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(rowScope)) 4 else 2) else changed
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Without an icon the position is not read, so ContentStart stands in for a null one.
            android.support.v4.media.session.b.IconAndContent(rowScope, icon, position ?: IconPosition.ContentStart, modifier, content, composer, dirty and 0xe)
        }
        return Unit
    }
}
