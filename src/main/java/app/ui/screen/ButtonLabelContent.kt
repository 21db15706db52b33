/*
 * Row content that shows one fixed string resource as Text, picked by kind, with three shared
 * instances.
 */
package app.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource

class ButtonLabelContent(val kind: Int) : (RowScope, Composer, Int) -> Unit {
    override operator fun invoke(row: RowScope, composer: Composer, flags: Int) {
        when (kind) {
            // Kinds 0 and 1 each pick their own label. Any other kind, including 2, falls to the
            // last one.
            0 -> composer.showLabel(2132017229)
            1 -> composer.showLabel(2132017201)
            else -> composer.showLabel(2132017222)
        }
    }

    companion object {
        val TextButtonLabel = ButtonLabelContent(0)
        val TextButtonAltLabel = ButtonLabelContent(1)
        val FilledTonalLabel = ButtonLabelContent(2)
    }
}

/**
 * This is called only through showLabel, which casts it to a plain function taking the Composer
 * and a flags Int of 0.
 */
private val labelText: @Composable (Int) -> Unit = { resId -> Text(stringResource(resId)) }

// Shows the string resource as Text through the given composer.
@Suppress("UNCHECKED_CAST")
private fun Composer.showLabel(resId: Int) {
    (labelText as (Int, Composer, Int) -> Unit)(resId, this, 0)
}
