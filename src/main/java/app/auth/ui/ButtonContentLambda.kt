/*
 * Renders the content of a row-scoped composable slot, with the branch chosen by kind at
 * construction: kinds 0 and 1 draw the content string as text in the given color, and every other
 * kind lays out a labelled list in a Row. The caller passes the RowScope, the Composer and the
 * change flags, and the flags decide whether the body recomposes or is skipped.
 */
package app.auth.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import app.ui2.AppUiUtilsKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import app.compose.compose
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.res.stringResource

/**
 * kind selects the branch in invoke, and content holds a String or a List depending on that
 * branch; color goes to every Text drawn.
 */
internal class ButtonContentLambda private constructor(@JvmField val kind: Int, @JvmField val content: Any?, @JvmField val color: Long) : (Any?, Any?, Any?) -> Any? {

    /**
     * Always builds the list variant, kind 2.
     */
    constructor(color: Long, content: List<*>) : this(2, content, color)

    /**
     * Any kind other than 0 or 1 reaches the list branch, where casting a String content to List
     * fails, so only 0 or 1 suit this constructor.
     */
    constructor(content: String, color: Long, kind: Int) : this(kind, content, color)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skips only when the flags masked with 0x11 equal 16 and the composer allows
                // skipping: changed 16 skips, while 0 or 17 recomposes.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.compose { Text(content as String, color = color) }
                }
                return Unit
            }
            1 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.compose { Text(content as String, color = color) }
                }
                return Unit
            }
            else -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val spacing = Arrangement.spacedBy(8f.dp)
                    val modifier = Modifier
                    composer.compose {
                        Row(modifier, horizontalArrangement = spacing) {
                            composer.compose { Text(stringResource(2132017473), color = color) }
                            AppUiUtilsKt.ItemList(content as List<*>, composer, 0)
                        }
                    }
                }
                return Unit
            }
        }
    }
}
