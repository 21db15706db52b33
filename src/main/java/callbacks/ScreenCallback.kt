package callbacks

import app.content.Sign
import app.purchase.ui.PurchaseScreenState
import embedded.isOpen

/**
 * A screen callback that holds its screen's state or view model; kind tells the screens apart.
 * Kind 22 (the signs list's PurchaseScreenState) is given a sign of the list: an open sign opens
 * its page, a locked one the sale.
 */
class ScreenCallback(val owner: Any?, val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        val state = owner as PurchaseScreenState
        val sign = arg as Sign
        if (state.isOpen(sign)) state.navController.navigate("pager/" + sign.id) else state.onSelect()
    }
}
