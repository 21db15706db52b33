/*
 * Shows quiz history rows in a RecyclerView from the list held by its AsyncListDiffer. Item count
 * and binding both read the differ's current list. Clicks on a row go to the handler with that
 * row's item.
 */
package app.ui.statistics

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import app.login.TestResultItemBinding
import app.main.tasks.CombinedViewModel
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalvovik.testapp.ui.statistics.legacy.TestResultItemUi

class TestResultAdapter(
    private val viewModel: CombinedViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val handler: (TestResultItemUi) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The view is inflated with attachToRoot false because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TestResultViewHolder(
            DataBindingUtil.inflate<TestResultItemBinding>(
                LayoutInflater.from(parent.context),
                com.zalvovik.testapp.R.layout.test_result_item,
                parent,
                false
            ) as TestResultItemBinding
        )

    }

    /**
     * This is set up in init with an update callback on this adapter, so list changes that the
     * differ publishes become adapter notifications.
     */
    val differ: AsyncListDiffer<TestResultItemUi>

    init {
        val updateCallback = AdapterListUpdateCallback(this)
        // The background executor for diffing is shared and created on first use.
        differ = AsyncListDiffer(updateCallback, AsyncDifferConfig.Builder(TestResultItemDiff).build())
    }

    override fun getItemCount() = differ.currentList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as TestResultViewHolder).binding
        binding.handler = viewModel
        binding.testResultItem = differ.currentList[position]
        // The fields have no setters, so the binding is told of the new item here.
        binding.invalidateAll()

        // The listener reads the item from the binding at click time, so a recycled holder reports
        // the row it now shows.
        binding.container.setOnClickListener {
            handler.invoke(
                holder.binding.testResultItem,
            )
        }

        // Giving the binding the lifecycle owner lets LiveData in the layout update while the
        // owner is active.
        binding.lifecycleOwner = lifecycleOwner
    }
}
