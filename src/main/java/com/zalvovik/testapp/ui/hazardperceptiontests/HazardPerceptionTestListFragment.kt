/*
 * Shows the list of hazard perception tests. It inflates a data-bound layout tied to a
 * fragment-scoped list view model. In onViewCreated it then wires the toolbar to navigation, fills
 * the RecyclerView through HazardPerceptionTestListAdapter and starts collecting the view model's
 * navigation and introduction event flows. The adapter receives the list view model, the
 * activity-scoped MainViewModel and the fragment itself. onCreateView must run before
 * onViewCreated, because onViewCreated reads the lateinit binding that onCreateView assigns.
 */
package com.zalvovik.testapp.ui.hazardperceptiontests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.zalvovik.testapp.ui.MainViewModel
import com.zaldenix.knowfastapp.androidframework.util.ObserverWhileStartedImpl
import com.zaldenix.theorypaluk.databinding.FragmentHazardPerceptionListBinding
import views.setClickAction

class HazardPerceptionTestListFragment : Fragment() {

    /**
     * Scoped to this fragment, so the binding, the adapter and both event blocks all work with the
     * same instance.
     */
    private val hazardPerceptionViewModel: HazardPerceptionTestListViewModel by viewModels()
    /**
     * Scoped to the host activity, so other fragments of that activity see the same instance.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    private lateinit var viewDataBinding: FragmentHazardPerceptionListBinding

    fun getViewModel() = hazardPerceptionViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = FragmentHazardPerceptionListBinding.inflate(inflater,
            container,
            false).apply {
                viewModel = this@HazardPerceptionTestListFragment.getViewModel()
                // The view's lifecycle is used rather than the fragment's, so LiveData bindings
                // stop updating a view that has been destroyed while the fragment lives on.
                lifecycleOwner = viewLifecycleOwner
            }

        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewDataBinding.apply {
            val navController = findNavController()
            // The configuration is built from the whole graph, which makes its start destination
            // the top-level one, so the toolbar shows no Up button there.
            toolbar.setupWithNavController(navController, AppBarConfiguration(findNavController().graph))
            recyclerView.adapter = HazardPerceptionTestListAdapter(this@HazardPerceptionTestListFragment.getViewModel(), mainViewModel, this@HazardPerceptionTestListFragment)
            // Tells the RecyclerView that changes to the adapter's items do not change its own
            // size, so it can skip relayout for them.
            recyclerView.setHasFixedSize(true)
            introductionButton.setClickAction(
                IntroductionClickListener(this@HazardPerceptionTestListFragment)
            )
            // Both event flows are collected with the view lifecycle as owner, and each block is given
            // the fragment so it can act on it when an event arrives.
            ObserverWhileStartedImpl(viewLifecycleOwner, this@HazardPerceptionTestListFragment.getViewModel().navigationEvents, navigationEventsBlock(this@HazardPerceptionTestListFragment))
            ObserverWhileStartedImpl(viewLifecycleOwner, this@HazardPerceptionTestListFragment.getViewModel().introductionEvents, introductionEventsBlock(this@HazardPerceptionTestListFragment))
        }
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
