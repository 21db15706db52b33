/*
 * Shows a fixed list of GeneralItemLink entries in a RecyclerView, one inflated item_link card per
 * entry. onCreateViewHolder inflates the binding and wraps it in a holder. onBindViewHolder then
 * sets the item on that binding and attaches a click listener that carries this adapter and the
 * position.
 */
package app.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.settings.ItemClickListener
import app.login.ItemLinkBindingImpl
import com.zalvovik.testapp.R
import com.zalvovik.testapp.data.GeneralItemLink

class GeneralItemLinkAdapter(
    val items: List<GeneralItemLink>,
    val clickListener: (GeneralItemLink) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes every holder came from onCreateViewHolder, which only creates
        // GeneralItemLinkViewHolder.
        val binding = (holder as GeneralItemLinkViewHolder).binding
        binding.item = items[position]
        binding.card.setOnClickListener(ItemClickListener(this, position, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemLinkBindingImpl>(
            LayoutInflater.from(parent.context),
            R.layout.item_link,
            parent,
            false,
        )
        return GeneralItemLinkViewHolder(binding)
    }
}
