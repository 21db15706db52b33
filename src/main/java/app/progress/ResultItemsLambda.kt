/*
 * Draws one entry of a lazy results list. It reads the entry at the given index from items, casts
 * it to FixedScoreQuizResult and draws it through ResultsAnimatedContent.drawResultItem with the
 * scope's item animation modifier. It first folds change checks for the scope and the index into
 * the mask.
 */
package app.progress

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.progress2.FixedScoreQuizResult
import app.result.Result
import app.compose.compose

class ResultItemsLambda(
    private val items: List<*>,
    private val onItemClick: (Result<*>) -> Unit,
    private val resource: Result<*>,
    private val itemStates: Map<*, *>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, mask: Int) {
        // Skip only when neither the item scope nor the index changed
        var dirty = mask
        // The scope is compared only when the caller left these bits at 0: a change adds 4, no
        // change adds 2.
        if ((mask and 6) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        if ((mask and 0x30) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // If both are unchanged, bits 2 and 16 are set; with 0x80 from the caller that gives 0x92,
        // and the group skips.
        if ((dirty and 0x93) == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val item = items[index] as FixedScoreQuizResult
            composer.compose { ResultsAnimatedContent.drawResultItem(
                onItemClick,
                resource,
                itemStates,
                item,
                with(scope) { Modifier.animateItem() }
            ) }
        }
    }
}
