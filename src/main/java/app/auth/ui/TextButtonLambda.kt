/*
 * Draws the text inside a text button row, picking one of two labels by arity; the row scope is
 * not used. Arity 0 draws a plain label, and any other arity draws a smaller bodySmall label.
 */
package app.auth.ui

import androidx.compose.runtime.Composer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import app.compose.compose
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.ui.res.stringResource

/** Text button labels; [arity] selects which label is drawn. */
class TextButtonLambda(val arity: Int) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        when (arity) {
            0 -> {
                // Skips redrawing when the flags masked with 0x11 equal 16 and the composer can
                // skip.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.compose { Text(stringResource(2132017460)) }
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.compose {
                        Text(
                            stringResource(2132017234), style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }
    }

    /**
     * Two shared instances, so callers reuse one object per label instead of allocating.
     */
    companion object {
        @JvmField
        val primaryButton = TextButtonLambda(0)

        @JvmField
        val secondaryButton = TextButtonLambda(1)
    }
}
