package app.ui.statistics

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterUpdateCallback
import app.adapter.DifferConfig
import app.binding.BindingInflater
import app.callbacks.SwitchFunction
import app.list.AdapterListListener
import app.list.ExecutorHolder
import app.list.ListDiffer
import app.login.TestResultItemBinding
import app.main.tasks.CombinedViewModel
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalvovik.testapp.ui.statistics.legacy.TestResultItemUi
import java.util.concurrent.Executors

class TestResultAdapter(
    private val viewModel: CombinedViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val handler: SwitchFunction
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TestResultViewHolder(
            BindingInflater.inflate(
                LayoutInflater.from(parent.context),
                com.zalvovik.testapp.R.layout.test_result_item,
                parent,
                false
            ) as TestResultItemBinding
        )

    }

    val differ: ListDiffer<TestResultItemUi>

    /**
     * The differ must exist before any bind or count call, since getItemCount and onBindViewHolder
     * read its currentList.
     */
    init {
        val listListener = AdapterListListener(this)
        val updateCallback = AdapterUpdateCallback(this, 18)
        // The background executor for diffing is shared and created on first use.
        synchronized(ExecutorHolder.lock) {
            if (ExecutorHolder.diffExecutor == null) {
                ExecutorHolder.diffExecutor = Executors.newFixedThreadPool(2)
            }
        }
        differ = ListDiffer(updateCallback, DifferConfig(ExecutorHolder.diffExecutor))
        differ.listeners.add(listListener)
    }

    override fun getItemCount() = differ.currentList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as TestResultViewHolder).binding
        binding.quizViewModel = viewModel
        // Reads currentList, not list, so binding follows the last list the differ has published
        // to the adapter.
        binding.testResultItem = differ.currentList[position]

        // The click reads the item from the binding when clicked, so a recycled holder reports the
        // item it shows now, not the one bound first.
        binding.itemLayout.setOnClickListener {
            handler.invoke(
                SwitchFunction.LIST_CLICK to holder.binding.testResultItem as Any,
            )
        }

        // Lets the binding observe LiveData only while the owner is active.
        binding.lifecycleOwner = lifecycleOwner
    }
}
