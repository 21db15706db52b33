/*
 * Sets up a list screen backed by the activity-scoped MainViewModel. onCreateView inflates the
 * data binding, binds the view model with the view's lifecycle and stores the binding.
 * onViewCreated then uses that binding to wire the toolbar to navigation and attach a
 * HistoryAdapter, so it depends on onCreateView having run first.
 */
package com.zalvovik.testapp.ui.statistics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import b2.QuizHistoryListBinding
import com.zalvovik.testapp.ui.MainViewModel
import r2.BaseFragment
import r2.HistoryAdapter

class QuizHistoryListFragment : BaseFragment() {

    lateinit var viewDataBinding: QuizHistoryListBinding
    private val viewModel by activityViewModels<MainViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dataBinding = QuizHistoryListBinding.inflate(inflater, container, false)
            .apply {
                viewModel = this@QuizHistoryListFragment.viewModel
                // Using the view lifecycle rather than the fragment's stops LiveData binding
                // updates once the view is destroyed.
                lifecycleOwner = viewLifecycleOwner
                viewDataBinding = this
            }

        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewDataBinding.run {
            // Only the graph's start destination counts as top level, so the toolbar shows Up
            // everywhere else; the fallback returns false, so an Up press the controller cannot
            // handle stays unconsumed.
            val appBarConfiguration = AppBarConfiguration(setOf(findNavController().graph.findStartDestination().id), null) { false }
            NavigationUI.setupWithNavController(toolbar, findNavController(), appBarConfiguration)

            recyclerView.adapter = HistoryAdapter(this@QuizHistoryListFragment.viewModel, this@QuizHistoryListFragment)
            recyclerView.setHasFixedSize(true)
        }
    }
}
