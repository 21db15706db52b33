/*
 * Draws one row of a lazy list as a clickable Material 3 Surface that fills the parent width. The
 * corner shape, semantics and click handler are computed first, and the semantics and click
 * handler are cached in the composer. The click handler is a MultiTaskAction over screenState and
 * product, rebuilt only when either instance changes. ItemContent, built from product,
 * selectionState, isSelected, onClick and expandedState, is the surface body. When the scope is
 * unchanged and skipping is allowed, the whole body is skipped.
 */
package app.purchase.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import app.analytics.MultiTaskAction
import androidx.compose.runtime.State
import quizlist.TitleSemantics
import app.content.Sign
import shared.ItemContent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.material3.Surface
import app.compose.compose
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

class ItemListContent(
    val showDivider: Boolean,
    val isSelected: Boolean,
    val screenState: PurchaseScreenState,
    val product: Sign,
    val selectionState: State<*>,
    val onClick: ListLayoutSpec,
    val expandedState: State<*>
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // If the caller left the scope bits (mask 6) unset, they are filled in by comparing the
        // scope: 4 when it changed, 2 when it is the same.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed

        // Worked case: changed = 16 with an unchanged scope gives dirty = 18, and 18 and 19 is 18,
        // so the body is skipped while the composer is skipping. With a changed scope dirty is 20,
        // 20 and 19 is 16, and the body runs.
        if ((dirty and 19) != 18 || !composer.skipping)
        {
            val tonalElevation = 1f
            composer.startReplaceGroup(1503362302)
            composer.startReplaceGroup(1503356611)
            // Top corners follow showDivider, bottom corners follow isSelected
            val topCorner: androidx.compose.foundation.shape.CornerSize = if (showDivider)
            {
                composer.compose { MaterialTheme.shapes }.medium.topStart
            } else {
                androidx.compose.foundation.shape.CornerSize(0)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(1503359429)
            val bottomCorner: androidx.compose.foundation.shape.CornerSize = if (isSelected)
            {
                composer.compose { MaterialTheme.shapes }.medium.bottomStart
            } else {
                androidx.compose.foundation.shape.CornerSize(0)
            }
            composer.endReplaceGroup()
            composer.compose { MaterialTheme.shapes }.medium
            // RoundedCornerShape takes topStart, topEnd, bottomEnd and bottomStart. The top pair
            // uses the theme's medium topStart only when showDivider is set, and the bottom pair
            // uses its bottomStart only when isSelected is set; with both false the row is square.
            val shape = androidx.compose.foundation.shape.RoundedCornerShape(topCorner, topCorner, bottomCorner, bottomCorner)
            composer.endReplaceGroup()
            val itemModifier = with(scope) { Modifier.fillParentMaxWidth() }
            composer.startReplaceGroup(1849434622)
            var onSemantics = composer.rememberedValue()
            val empty = Composer.Empty
            // This slot has no key, so the semantics lambda is stored on first composition and
            // reused for the life of the item.
            if (onSemantics === empty)
            {
                onSemantics = TitleSemantics.INSTANCE
                composer.updateRememberedValue(onSemantics)
            }
            val semanticsHandler = onSemantics as (Any?) -> Unit
            composer.endReplaceGroup()
            // isSelected is passed as mergeDescendants, so a selected row exposes its children's
            // semantics as one node.
            val modifier = itemModifier.semantics(isSelected, semanticsHandler as SemanticsPropertyReceiver.() -> Unit)
            composer.startReplaceGroup(-1633490746)
            val screenState = this.screenState
            val product = this.product
            // The non-short-circuit or runs both changedInstance checks every time, which keeps
            // the composer's recorded slots in the same order across recompositions.
            val invalid = composer.changedInstance(screenState) or composer.changedInstance(product)
            var onItemClick = composer.rememberedValue()
            if (invalid || onItemClick === empty)
            {
                onItemClick = MultiTaskAction(28, screenState, product)
                composer.updateRememberedValue(onItemClick)
            }
            val onItemClickHandler = onItemClick as () -> Unit
            composer.endReplaceGroup()
            composer.compose {
                Surface(
                    onItemClickHandler, modifier = modifier, shape = shape, tonalElevation = tonalElevation.dp,
                    content = composableLambda(composer, -1382599546, true, ItemContent(product, selectionState, isSelected, onClick, expandedState)) as @Composable () -> Unit
                )
            }
        }
        else
        {
            composer.skipToGroupEnd()
        }
    }
}
