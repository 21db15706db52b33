package app.ui.statistics

import androidx.recyclerview.widget.DiffUtil
import com.zalvovik.testapp.ui.statistics.legacy.TestResultItemUi

/** Rows are the same result when their ids match, and unchanged when all fields match. */
object TestResultItemDiff : DiffUtil.ItemCallback<TestResultItemUi>() {
    override fun areItemsTheSame(oldItem: TestResultItemUi, newItem: TestResultItemUi) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: TestResultItemUi, newItem: TestResultItemUi) = oldItem == newItem
}
