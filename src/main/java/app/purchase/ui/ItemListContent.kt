package app.purchase.ui

import Z.J1_2
import Z.K1_2
import Z.m2_2
import app.analytics.MultiTaskAction
import androidx.compose.runtime.MutableState
import app.casestudy.FeatureContentLoader
import content.ContentEntry
import shared.ItemContent

class ItemListContent(
    val showDivider: Boolean,
    val isSelected: Boolean,
    val screenState: PurchaseScreenState,
    val product: ContentEntry,
    val selectionState: MutableState<*>,
    val onClick: ItemActions,
    val expandedState: MutableState<Boolean>
) : (I.c_2, c0.p_2, Int) -> Unit {

    override fun invoke(scope: I.c_2, composer: c0.p_2, changed: Int) {
        // When the caller passes no stability bits for scope, they are worked out here: 4 means it
        // changed and 2 means it did not.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.f(scope)) 4 else 2) else changed

        // Work is skipped only when no input changed (dirty and 19 equals 18) and the composer
        // allows skipping; otherwise the item is drawn.
        if ((dirty and 19) != 18 || !composer.x())
        {
            val tonalElevation = 1f
            composer.Q(1503362302)
            composer.Q(1503356611)
            // Top corners follow showDivider, bottom corners follow isSelected
            val topCorner: N.a_2 = if (showDivider)
            {
                (composer.k(K1_2.a) as J1_2).c.a
            } else {
                // Corners with no visible edge get a zero radius, so an item that has neither
                // divider nor selection draws as a plain rectangle.
                N.b(0)
            }
            composer.p(false)
            composer.Q(1503359429)
            val bottomCorner: N.a_2 = if (isSelected)
            {
                (composer.k(K1_2.a) as J1_2).c.d
            } else {
                N.b(0)
            }
            composer.p(false)
            (composer.k(K1_2.a) as J1_2).c
            val shape = N.d_2(topCorner, topCorner, bottomCorner, bottomCorner)
            composer.p(false)
            val itemModifier = I.c_2.b(scope)
            composer.Q(1849434622)
            var onSemantics = composer.G()
            val empty = c0.l_2.a
            // This handler depends on no input, so it is created only once and kept for the life
            // of this slot.
            if (onSemantics === empty)
            {
                onSemantics = FeatureContentLoader(5)
                composer.a0(onSemantics)
            }
            val semanticsHandler = onSemantics as (Any?) -> Unit
            composer.p(false)
            val modifier = c4.t_2.E(itemModifier, isSelected, semanticsHandler)
            composer.Q(-1633490746)
            val screenState = this.screenState
            val product = this.product
            // The click handler captures screenState and product, so it is rebuilt when either
            // changes; using or keeps both checks running.
            val invalid = composer.h(screenState) or composer.h(product)
            var onItemClick = composer.G()
            if (invalid || onItemClick === empty)
            {
                // The click action captures the current screen state and product, so each item
                // click reaches its own product.
                onItemClick = MultiTaskAction(28, screenState, product)
                composer.a0(onItemClick)
            }
            val onItemClickHandler = onItemClick as () -> Unit
            composer.p(false)
            m2_2.b(onItemClickHandler, modifier, false, shape, 0L, 0L, tonalElevation, 0.0f, null, null,
                k0.b.b(-1382599546, ItemContent(product, selectionState, isSelected, onClick, expandedState), composer), composer, 1572864, 948)
        }
        else
        {
            composer.K()
        }
    }
}
