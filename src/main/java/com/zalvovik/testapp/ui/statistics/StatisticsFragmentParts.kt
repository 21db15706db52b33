// Older view set-up of the statistics fragments (data binding, toolbar, pager of results), superseded by app/progress/ProgressScreenLambda and QuizResultsComposable; kept out of the build.
package com.zalvovik.testapp.ui.statistics

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.zalvovik.testapp.R
import databinding.ProgressBinding

// ProgressFragment
class ProgressFragmentParts {
    /**
     * Set in the view-creation step and read in onViewCreated. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewDataBinding: ProgressBinding
        /**
         * Inflated with attachToRoot false, so the returned root is what the fragment attaches.
         */
        val binding = ProgressBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        /**
         * The view's lifecycle owner, so the binding's observers stop when the view is destroyed,
         * not the fragment.
         */
        binding.lifecycleOwner = viewLifecycleOwner
        viewDataBinding = binding
        return binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These three destinations count as top level, so on them the toolbar shows no Up arrow.
        // On any other destination it navigates up.
        viewDataBinding.collapsingToolbarLayout.setupWithNavController(
            viewDataBinding.toolbar, findNavController(),
            AppBarConfiguration(setOf(R.id.statisticsFragment, R.id.examResultFragment, R.id.dailyExaminationFragment))
        )
        viewDataBinding.composeView.apply {
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                QuizComposeTheme {
                    // The binding and the actions object are the only channels the composable has
                    // back to the fragment.
                    PurchaseSubstate(
                        binding = viewDataBinding,
                        actions = object : StatisticsActions {
                            override fun navigateToExaminationHistory() {
                                // findNavController is looked up on each click, so the action uses
                                // the fragment's current controller.
                                NavHelper.navigateToExaminationHistory(findNavController())
                            }

                            override fun navigateToLearnModes() {
                                NavHelper.navigateToLearnModes(findNavController())
                            }

                            override fun showSpeedLearnWarningDialog() {
                                viewModel.showSpeedLearnWarningDialog(requireActivity())
                            }

                            override fun showShareProgressDialog() {
                                // activity!! requires the fragment to be attached when the click
                                // arrives; a detached fragment throws here.
                                DialogShareProgress(progress = viewModel.progress).customPassiveShow(
                                    activity!!
                                )
                            }

                            override fun showLearnResultsDialog() {
                                DialogLearnResults(learnResults = viewModel.learnResults).customPassiveShow(
                                    activity!!
                                )
                            }
                        }
                    )
                }
            }
        }
    }
}

// QuizResultsFragment.onCreateView setContent body
object QuizResultsFragmentContent {
                QuizComposeTheme { 
                    Box (
                        modifier = Modifier
                            .background(MaterialTheme.colorScheme.background)
                            .fillMaxHeight()
                            .fillMaxWidth()
                    ) {
                        // The page count lambda is read again by the pager, so the count follows
                        // results.size. Page n shows results[n] mapped through learnResultMapper.
                        HorizontalPager(
                            state = rememberPagerState { viewModel.spacingViewModel.results.size },
                        ) { page ->
                            QuizResultsContent(viewModel.learnResultMapper.fromModel(viewModel.spacingViewModel.results[page]))
                        }
                    }
                }
}
