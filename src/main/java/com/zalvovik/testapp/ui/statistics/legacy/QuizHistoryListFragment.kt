/*
 * Shows the user's past quiz results in a list under a navigation-driven toolbar, and connects the
 * fragment to Hilt's fragment component by hand. Both onAttach overloads and getContext call
 * injectIfNeeded, which wraps the host context in a component context wrapper once.
 * generatedComponent lazily builds the FragmentComponentManager that the view model factory and
 * the cast check rely on. onCreateView must run before onViewCreated, because it sets the
 * viewDataBinding that onViewCreated reads. onViewCreated then attaches the adapter and refreshes
 * the list on every emission of the history flow, and row clicks start QuizResultLoader.
 */
package com.zalvovik.testapp.ui.statistics.legacy

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import app.login.QuizHistoryListBindingImpl
import app.main.tasks.CombinedViewModel
import kotlinx.coroutines.launch
import app.ui.statistics.StatisticsPartInjector
import app.ui.statistics.TestResultAdapter
import app.ui.statistics.QuizResultLoader

class QuizHistoryListFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * viewModels() resolves through defaultViewModelProviderFactory below, so Hilt's factory
     * builds this instance on first access.
     */
    @JvmField
    val viewModel: Lazy<CombinedViewModel> = viewModels()

    override fun getContext(): Context? {
        // Returns null only when there is no host context and the flag read in injectIfNeeded is
        // false; otherwise it returns the wrapper that injectIfNeeded builds once.
        if (super.getContext() == null && !contextAvailable) {
            return null
        } else {
            injectIfNeeded()
            return componentManager
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        val parentComponentManager = componentManager
        // A second attach with an existing wrapper must come from the same activity, because the
        // wrapper keeps the first activity's component; a retained fragment reattached elsewhere
        // fails this check.
        Preconditions.checkState(
            parentComponentManager == null || FragmentComponentManager.findActivity(parentComponentManager) === activity,
            "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained.",
        )
        injectIfNeeded()
        // The flag makes the component cast run once per instance, even when both onAttach
        // overloads fire.
        if (!injected) {
            injected = true
            // The cast checks that the component can inject this fragment.
            generatedComponent() as StatisticsPartInjector
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectIfNeeded()
        if (!injected) {
            injected = true
            generatedComponent() as StatisticsPartInjector
        }
    }

    /**
     * Set only inside injectIfNeeded, from the host context that was current when the wrapper was
     * built.
     */
    private var contextAvailable: Boolean = false

    fun injectIfNeeded() {
        // Builds the wrapper only once, so later calls do nothing and the wrapper keeps the first
        // host context as its parent.
        if (componentManager == null) {
            val parentContext = super.getContext()
            componentManager = FragmentComponentManager.createContextWrapper(parentContext, this)
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloning the inflater into the wrapped context gives inflated views the component context
        // rather than the bare host.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }

    private var componentManager: ContextWrapper? = null

    private val lock: Any = Object()

    @Volatile
    private var generatedComponentManager: FragmentComponentManager? = null

    override fun generatedComponent(): Any {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // re-check inside the lock stops two threads from each creating a manager.
        if (generatedComponentManager == null) {
            kotlin.synchronized(lock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = FragmentComponentManager(this)
                }
            }
        }
        return generatedComponentManager!!.generatedComponent()
    }

    private var injected: Boolean = false

    /**
     * Wraps the default factory with Hilt's, which is the factory viewModels() uses above.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reads the lateinit binding set in onCreateView; it would throw if the view were created
        // any other way.
        val toolbar = viewDataBinding.toolbar
        // Building AppBarConfiguration from the graph makes its start destination top level, so
        // the up arrow shows only on other destinations.
        toolbar.setupWithNavController(findNavController(), AppBarConfiguration(findNavController().graph))

        val adapter =
            TestResultAdapter(
                viewModel.value,
                viewLifecycleOwner,
                { testResult -> onTestResultClicked(testResult) },
            )
        viewDataBinding.recyclerView.adapter = adapter

        // The emitted values are not used; each emission only makes the adapter redraw every row
        // from the data it reads through the view model.
        val resultsFlow = viewModel.value.courseRepository.historyFlow()
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, and the
            // view-lifecycle scope ends it when the view is destroyed.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                resultsFlow.collect {
                    viewDataBinding.recyclerView.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /** Opens the quiz screen on the stored result of a history row. */
    fun onTestResultClicked(item: TestResultItemUi) {
        // Uses the fragment's scope, not the view's, so loading continues through view recreation
        // until the fragment itself is destroyed.
        lifecycleScope.launch { QuizResultLoader(this@QuizHistoryListFragment, item).load() }
    }

    lateinit var viewDataBinding: QuizHistoryListBindingImpl

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val fragmentQuizHistoryListBinding = DataBindingUtil.inflate<QuizHistoryListBindingImpl>(inflater, 2131558478, container, false)
        // Creates the view model together with the view.
        viewModel.value
        // Ties data-binding observers to the view lifecycle, so they stop when the view is torn
        // down.
        fragmentQuizHistoryListBinding.lifecycleOwner = viewLifecycleOwner

        viewDataBinding = fragmentQuizHistoryListBinding
        return fragmentQuizHistoryListBinding.root
    }
}
