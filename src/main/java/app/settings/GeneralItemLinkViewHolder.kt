package app.settings

import androidx.recyclerview.widget.RecyclerView
import app.login.ItemLinkBindingImpl

/**
 * Holds one item_link card's binding.
 */
class GeneralItemLinkViewHolder(val binding: ItemLinkBindingImpl) : RecyclerView.ViewHolder(binding.root)
