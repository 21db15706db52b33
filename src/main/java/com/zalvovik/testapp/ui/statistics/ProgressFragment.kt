package com.zalvovik.testapp.ui.statistics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.zalvovik.testapp.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ProgressBinding
import app.main.tasks.CombinedViewModel

@AndroidEntryPoint
class ProgressFragment : Fragment() {
    
    /**
     * Shared with the host activity, so statistics and results read the same progress data as
     * sibling screens.
     */
    private val viewModel: CombinedViewModel by activityViewModels()

    private lateinit var viewDataBinding: ProgressBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ProgressBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Bound to the view lifecycle, not the fragment, so LiveData updates stop once the view is
        // destroyed while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        viewDataBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These three destinations are top level, so the toolbar shows no Up button on them.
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
                    PurchaseSubstate(
                        binding = viewDataBinding,
                        actions = object : StatisticsActions {
                            override fun navigateToExaminationHistory() {
                                NavHelper.navigateToExaminationHistory(findNavController())
                            }

                            override fun navigateToLearnModes() {
                                NavHelper.navigateToLearnModes(findNavController())
                            }

                            override fun showSpeedLearnWarningDialog() {
                                viewModel.showSpeedLearnWarningDialog(requireActivity())
                            }

                            override fun showShareProgressDialog() {
                                // activity!! throws if the fragment is detached when the dialog is
                                // requested.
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
