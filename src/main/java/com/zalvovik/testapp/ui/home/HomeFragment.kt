/*
 * Builds the home screen: onCreateView inflates the data-binding layout against the
 * activity-scoped CombinedViewModel, and onViewCreated wires the toolbar to navigation, attaches
 * click handlers and Compose content, and starts collectors for update state, update progress,
 * course status and per-course progress. onCreateView must run first, as onViewCreated reads the
 * lateinit binding it sets. Most collectors run in the view's lifecycle scope, while
 * launchCourseAction and the navigating observeProgress overload launch in the fragment's own
 * scope and so follow the fragment's lifecycle instead.
 */
package com.zalvovik.testapp.ui.home

import app.analytics.AnalyticsTracker
import app.login.HomePremiumBinding
import app.home.setClickAction
import app.home.ui.ClickHandler
import app.home.ui.HomeNavigationAction
import app.home.ui.HomeClickListener
import app.home.ui.HomeContentLambda
import app.home.ui.FragmentLifecycleCollector
import app.home.ui.CountdownLambda
import app.home.ui.HideLoadingIndicator
import app.home.ui.HomeStartedCollector
import app.home.ui.LifecycleFlowCollector
import app.home.ui.LifecycleStateCollector
import app.home.ui.ProgressTextUpdater
import app.home.ui.StateVisibilityUpdater
import app.home.ui.loadSetupCoroutine
import app.home.ui.theoryCourseTimeRemaining
import app.home.ui.theoryCourseProgress
import app.home.ui.bilteknikTimeRemaining
import app.home.ui.bilteknikProgress
import app.logging.Logger
import app.home.TestType
import app.firebase.decode.RecommendationsEngine
import app.update.PlayUpdateManager
import app.main.tasks.CombinedViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import app.di.HiltFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.zalvovik.testapp.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeFragment : HiltFragment() {

    @Inject
    lateinit var presenter: AnalyticsTracker

    @Inject
    lateinit var playUpdateManager: PlayUpdateManager

    @Inject
    lateinit var repository: RecommendationsEngine

    @Inject
    lateinit var logger: Logger
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewDataBinding: HomePremiumBinding

    /**
     * Scoped to the hosting activity, so fragments of that activity asking for CombinedViewModel
     * share this instance and its state outlives this fragment's view.
     */
    val viewModel: CombinedViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = HomePremiumBinding.inflate(inflater, container, false)
        viewDataBinding = binding.apply {
            viewModel = this@HomeFragment.viewModel
        }
        // Lets the binding observe LiveData in its expressions only while the view's lifecycle is
        // active, so updates stop when the view is destroyed.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.log()

        viewDataBinding.apply {
            val toolbarLayout = collapsingToolbar
            val toolbarInstance = toolbar
            val navController = findNavController()
            // These three destinations count as top level, so the toolbar shows no Up button on
            // them.
            val topLevelDestinationSet = setOf(R.id.homeFragment, R.id.forgotFragment, R.id.howItWorksFragment)
            val appBarConfiguration = AppBarConfiguration(topLevelDestinationSet)
            toolbarLayout.setupWithNavController(toolbarInstance, navController, appBarConfiguration)

            val updateStateFlow = playUpdateManager.updateStateFlow
            val stateOwner = viewLifecycleOwner
            // The owner is captured once and passed to both the scope and the collector, so both
            // follow the same view lifecycle.
            stateOwner.lifecycleScope.launch(block = LifecycleStateCollector(stateOwner, updateStateFlow, StateVisibilityUpdater(this@HomeFragment)))

            val updateProgressFlow = playUpdateManager.updateProgressFlow
            val progressOwner = viewLifecycleOwner
            progressOwner.lifecycleScope.launch(block = LifecycleFlowCollector(progressOwner, updateProgressFlow, ProgressTextUpdater(this@HomeFragment)))

            // Each HomeClickListener gets this fragment and a different number; close, forgot,
            // signs and register use 0, 1, 2 and 3.
            closeButton.setOnClickListener(HomeClickListener(this@HomeFragment, 0))
            forgotButton.setOnClickListener(HomeClickListener(this@HomeFragment, 1))

            // Disposes each composition when the view tree's lifecycle owner is destroyed, so
            // Compose content does not outlive the fragment's view; the same strategy is reused
            // for all four ComposeViews.
            val strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed

            composeContent.apply {
                setViewCompositionStrategy(strategy)
                // Each ComposeView gets a HomeContentLambda with its own number: 7 here, 1 for the
                // footer, 3 for the email view and 5 for the banner.
                setContent { HomeContentLambda(this@HomeFragment, 7).invoke() }
            }

            // The five section containers go through setClickAction with HomeNavigationAction
            // numbers 5 to 9, one per container.
            setClickAction(theoryCourseContainer, HomeNavigationAction(this@HomeFragment, 5))
            setClickAction(testCountText, HomeNavigationAction(this@HomeFragment, 6))
            setClickAction(bilteknikContainer, HomeNavigationAction(this@HomeFragment, 7))
            setClickAction(caseStudiesContainer, HomeNavigationAction(this@HomeFragment, 8))
            setClickAction(jalleRoContainer, HomeNavigationAction(this@HomeFragment, 9))
            signsContainer.setOnClickListener(HomeClickListener(this@HomeFragment, 2))

            composeFooter.apply {
                setViewCompositionStrategy(strategy)
                setContent { HomeContentLambda(this@HomeFragment, 1).invoke() }
            }

            val statusFlow = viewModel.courseRepository.statusFlow()
            // Like the update flows, this runs in the view's lifecycle scope, so it ends with the
            // view.
            // The loading indicator is hidden once the status emits.
            viewLifecycleOwner.lifecycleScope.launch(block = FragmentLifecycleCollector(this@HomeFragment, statusFlow, HideLoadingIndicator(this@HomeFragment)))

            composeEmail.apply {
                setViewCompositionStrategy(strategy)
                setContent { HomeContentLambda(this@HomeFragment, 3).invoke() }
            }

            val facebookToken = getString(R.string.facebook_app_id)
            // Register and sign-in get listeners only when the facebook_app_id resource is
            // non-empty; sign-in also needs a non-empty protocol scheme, which is handed to
            // ClickHandler.
            if (facebookToken.isNotEmpty()) {
                viewDataBinding.registerButton.setOnClickListener(HomeClickListener(this@HomeFragment, 3))
                val routingKey = getString(R.string.facebook_protocol_scheme)
                if (routingKey.isNotEmpty()) {
                    viewDataBinding.signInButton.setOnClickListener(ClickHandler(this@HomeFragment, routingKey))
                }
            }

            // Each call starts its own collector, so the two sections update their own pair of
            // text views independently.
            observeProgress(TestType.TheoryCourse, theoryCourseTimeRemaining, theoryCourseProgress)
            observeProgress(TestType.Bilteknik, bilteknikTimeRemaining, bilteknikProgress)

            val bannerView = composeBanner
            bannerView.setViewCompositionStrategy(strategy)
            bannerView.setContent { HomeContentLambda(this@HomeFragment, 5).invoke() }
        }
    }

    /**
     * Runs the action in the fragment's lifecycleScope rather than the view's, so it is cancelled
     * only when the fragment itself is destroyed.
     */
    fun launchCourseAction(testType: TestType, action: () -> Unit) {
        lifecycleScope.launch {
            action()
        }
    }

    // Looks up the feature setup of the given section and hands it to the navigating action.
    fun observeProgress(testType: TestType, navigateAction: (Any?) -> Unit) {
        // Unlike the text-view overload, this launches in the fragment's scope, so the lookup is
        // not cancelled by onDestroyView.
        lifecycleScope.launch {
            loadSetupCoroutine(this@HomeFragment, testType, navigateAction)
        }
    }

    // Shows the progress of the given course in the two text views.
    fun observeProgress(testType: TestType, timeRemainingView: TextView, progressView: TextView) {
        // Every emission of the whole progress map is narrowed to this type's entry, so for
        // TestType.Bilteknik only the Bilteknik value reaches the collector.
        val courseProgressFlow = viewModel.courseRepository.progressFlow()
            .map { progressByType -> progressByType[testType] }
        // Collection runs in the view's lifecycle scope, as the text views belong to the view and
        // can be gone after onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch {
            // A type missing from the map gives null, which hides both views.
            HomeStartedCollector(this@HomeFragment, courseProgressFlow, CountdownLambda(timeRemainingView, progressView, this@HomeFragment, null) as suspend (Any?) -> Unit).invoke(this)
        }
    }
}
