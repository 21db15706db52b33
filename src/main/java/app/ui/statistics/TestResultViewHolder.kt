package app.ui.statistics

import androidx.recyclerview.widget.RecyclerView
import app.login.TestResultItemBinding

/** Holds the binding of one test_result_item row. */
class TestResultViewHolder(val binding: TestResultItemBinding) : RecyclerView.ViewHolder(binding.root)
