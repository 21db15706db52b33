package app.home.ui

import com.zalvovik.testapp.ui.home.HomeFragment

/**
 * Confirms a card dismissal: the card's hide key is stored so the card stays hidden. kind 0 is the
 * shop card, 1 any other card.
 */
class HideCardAction(private val fragment: HomeFragment, private val cardId: String, private val kind: Int) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.hideItem(cardId)
    }
}
