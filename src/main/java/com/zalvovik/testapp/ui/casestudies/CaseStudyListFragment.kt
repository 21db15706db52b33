/*
 * Shows the case study topic list and moves to the result screen when a passed topic is picked.
 * onCreateView inflates the binding, hands it the list view model and stores it in the lateinit
 * field, which onViewCreated then reads. onViewCreated links the toolbar to navigation, keeps the
 * view model's derived states observed, and attaches an adapter that gets the list view model, the
 * activity-scoped main view model and this fragment. Navigation events from the list view model
 * then drive the move to the result fragment.
 */
package com.zalvovik.testapp.ui.casestudies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController

import casestudylist.BaseCaseStudyListFragment
import casestudylist.CaseStudyListAdapter

import com.zalvovik.testapp.ui.MainViewModel
import com.zaldenix.knowfastapp.androidframework.util.ObserverWhileStartedImpl
import com.zalvovik.testapp.R

import databinding.FragmentCaseStudyListBinding

class CaseStudyListFragment: BaseCaseStudyListFragment() {

    private lateinit var viewDataBinding: FragmentCaseStudyListBinding

    private val listViewModel by viewModels<CaseStudyListViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        FragmentCaseStudyListBinding.inflate(inflater, container, false).apply {
            viewModel = listViewModel
            // Using the view lifecycle, not the fragment's, stops binding observers when the view
            // is destroyed, while the fragment itself can outlive it.
            lifecycleOwner = viewLifecycleOwner
            viewDataBinding = this
        }
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewDataBinding.apply {
            val navController = findNavController()
            val appBarConfiguration = AppBarConfiguration(
                findNavController().graph,
                fallbackOnNavigateUpListener = { false }
            )
            toolbar.setupWithNavController(navController, appBarConfiguration)
            listViewModel.apply {
                // Observed only so that the event handling mappings stay active
                topicCompletedState.observe(viewLifecycleOwner) { }
                // Without this observer the map that copies a topic's questions into the
                // repository would never run.
                questionsLoadedState.observe(viewLifecycleOwner) { }

                caseStudyList.apply {
                    adapter = CaseStudyListAdapter(
                        listViewModel,
                        mainViewModel,
                        this@CaseStudyListFragment
                    )
                    // This lets RecyclerView skip a full layout pass when item contents change, on
                    // the basis that the list's own size stays the same.
                    setHasFixedSize(true)
                }

                ObserverWhileStartedImpl(viewLifecycleOwner, navigationEvents) { event ->
                    event.getContentIfNotHandled()?.let {
                        // Navigation happens only when getContentIfNotHandled returns content, and
                        // the topic itself is not passed to the destination.
                        findNavController().navigate(R.id.action_caseStudyListFragment_to_caseStudyResultFragment)
                    }
                }
            }
        }
    }
}
