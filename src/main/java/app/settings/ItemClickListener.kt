package app.settings

import android.view.View

/**
 * Hands the adapter's item at [position] to its click listener; [kind] 1 is the link card.
 */
class ItemClickListener(
    private val adapter: GeneralItemLinkAdapter,
    private val position: Int,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.clickListener(adapter.items[position])
    }
}
