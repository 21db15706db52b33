/*
 * Home screen fragment that inflates a data-bound layout backed by the activity-scoped
 * MainViewModel and links its collapsing toolbar to navigation. It then observes
 * PlayUpdateManager's update status to switch between three update banners, and its download
 * percent to fill a progress label. Action buttons get HomeClickListener instances, and the quiz
 * buttons report a QuizType to the view model. onCreateView must store the binding before
 * onViewCreated runs, since every step there reads viewDataBinding.
 */
package com.zalvovik.testapp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.zalvovik.testapp.util.QuizType
import com.google.firebase.analytics.FirebaseAnalytics
import com.zaldenix.knowfastapp.androidframework.util.ObserverWhileStartedImpl
import com.zalvovik.testapp.R
import common.BaseFragment
import common.FreeTestCountObserver
import common.HomeClickListener
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentHomeBinding
import javax.inject.Inject
import timber.log.Timber
import update.PlayUpdateManager
import update.UpdateAppState
import views.setSafeOnClickListener

@AndroidEntryPoint
class HomeFragment : BaseFragment() {

    /**
     * activityViewModels scopes MainViewModel to the host activity, so fragments of the same
     * activity share one instance and its state.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewDataBinding: FragmentHomeBinding

    @Inject
    lateinit var analytics: FirebaseAnalytics

    @Inject
    lateinit var playUpdateManager: PlayUpdateManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentHomeBinding.inflate(inflater, container, false)
        binding.viewModel = mainViewModel
        // The view's lifecycle owner lets LiveData used in layout expressions update the bound
        // views while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        viewDataBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.d("onViewCreated")
        // Destinations in this set are treated as top level and get no Up arrow in the toolbar;
        // any other destination shows one.
        viewDataBinding.collapsingToolbarLayout.setupWithNavController(
            viewDataBinding.toolbar,
            findNavController(),
            AppBarConfiguration(
                topLevelDestinationIds = setOf(
                    R.id.homeFragment,
                    R.id.progressFragment,
                    R.id.settingsFragment
                )
            )
        )

        val updateInfoObserver = ObserverWhileStartedImpl(
            viewLifecycleOwner,
            playUpdateManager.updateStatus
        ) { state ->
            Timber.d("Update status was $state")
            // Downloaded hides all three layouts. Error, Pending and RequiresUiIntent show only
            // updatePendingLayout. Downloading shows only updateDownloadingLayout, and
            // UpdateAvailable shows only downloadUpdateLayout.
            when (state) {
                UpdateAppState.Downloaded -> {
                    viewDataBinding.updatePendingLayout.visibility = View.GONE
                    viewDataBinding.updateDownloadingLayout.visibility = View.GONE
                    viewDataBinding.downloadUpdateLayout.visibility = View.GONE
                }
                UpdateAppState.Downloading -> {
                    viewDataBinding.updatePendingLayout.visibility = View.GONE
                    viewDataBinding.updateDownloadingLayout.visibility = View.VISIBLE
                    viewDataBinding.downloadUpdateLayout.visibility = View.GONE
                }
                UpdateAppState.Error -> {
                    viewDataBinding.updatePendingLayout.visibility = View.VISIBLE
                    viewDataBinding.updateDownloadingLayout.visibility = View.GONE
                    viewDataBinding.downloadUpdateLayout.visibility = View.GONE
                }
                UpdateAppState.Pending -> {
                    viewDataBinding.updatePendingLayout.visibility = View.VISIBLE
                    viewDataBinding.updateDownloadingLayout.visibility = View.GONE
                    viewDataBinding.downloadUpdateLayout.visibility = View.GONE
                }
                UpdateAppState.RequiresUiIntent -> {
                    viewDataBinding.updatePendingLayout.visibility = View.VISIBLE
                    viewDataBinding.updateDownloadingLayout.visibility = View.GONE
                    viewDataBinding.downloadUpdateLayout.visibility = View.GONE

                }
                UpdateAppState.UpdateAvailable -> {
                    viewDataBinding.updatePendingLayout.visibility = View.GONE
                    viewDataBinding.updateDownloadingLayout.visibility = View.GONE
                    viewDataBinding.downloadUpdateLayout.visibility = View.VISIBLE
                }
            }
        }

        // Each emitted value is shown with a percent sign, so 42 becomes "42%".
        val percentDownloadedObserver = ObserverWhileStartedImpl(
            viewLifecycleOwner,
            playUpdateManager.downloadPercent
        ) { progress ->
            viewDataBinding.updateProgressText.text = "$progress%"
        }

        // The second argument selects which action the listener performs
        viewDataBinding.updateButton.setOnClickListener(HomeClickListener(this, 0))
        viewDataBinding.rateButton.setOnClickListener(HomeClickListener(this, 1))
        viewDataBinding.contactButton.setOnClickListener(HomeClickListener(this, 2))
        viewDataBinding.shareButton.setOnClickListener(HomeClickListener(this, 3))
        viewDataBinding.aboutButton.setOnClickListener(HomeClickListener(this, 4))
        viewDataBinding.feedbackButton.setOnClickListener(HomeClickListener(this, 5))

        // The normal button sends QuizType.NORMAL and the sign button sends QuizType.ART, leaving
        // the reaction to MainViewModel.onQuizSelected.
        viewDataBinding.normalQuizButton.setSafeOnClickListener { mainViewModel.onQuizSelected(QuizType.NORMAL) }
        viewDataBinding.signQuizButton.setSafeOnClickListener { mainViewModel.onQuizSelected(QuizType.ART) }

        // LiveData ties this observer to viewLifecycleOwner, so it is removed when the view is
        // destroyed. That stops it from stacking up when the view is recreated.
        mainViewModel.observeFreeTestCount().observe(
            viewLifecycleOwner,
            FreeTestCountObserver(this)
        )

        // Across the eight buttons, each index from 0 to 7 is used exactly once.
        viewDataBinding.upgradeButton.setOnClickListener(HomeClickListener(this, 6))
        viewDataBinding.websiteButton.setOnClickListener(HomeClickListener(this, 7))
    }

    companion object {
        /**
         * As a const val, it is inlined wherever HomeFragment.INITIAL_TAB is referenced.
         */
        const val INITIAL_TAB = 0
    }
}
