/*
 * Shows the progress screen as a Compose view inside a fragment and offers click handlers for it.
 * Each handler delegates to a helper built with this fragment. ProgressFragmentAction opens the
 * refund sheet or the full results list, and ProgressQuizResultLoader, run in lifecycleScope,
 * opens one stored result.
 */
package com.zalvovik.testapp.ui.statistics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.zalvovik.testapp.R
import dagger.hilt.android.AndroidEntryPoint
import app.main.tasks.CombinedViewModel
import androidx.lifecycle.lifecycleScope
import app.progress.ProgressFragmentAction
import app.progress.ProgressQuizResultLoader
import app.progress.ProgressScreenLambda
import app.progress2.QuizResult
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProgressFragment : Fragment() {
    
    /**
     * Owned by the host activity through activityViewModels, so other fragments of that activity
     * share the instance. It is exposed as a plain Lazy field and is created only when its value
     * is first read.
     */
    @JvmField
    val viewModel: Lazy<CombinedViewModel> = activityViewModels()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the view lifecycle; the whole screen is drawn in Compose.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { ProgressScreenLambda(this@ProgressFragment, 2).invoke() }
        }
    }

    /** Shows the pass-guarantee (refund) sheet over the whole screen. */
    fun onRefundInfoClick() = ProgressFragmentAction(this, 0).invoke()

    /** Opens the stored result in the quiz screen. */
    fun onQuizResultClick(result: QuizResult) {
        // Runs in the fragment's lifecycleScope, so the load is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch { ProgressQuizResultLoader(this@ProgressFragment, result)() }
    }

    /**
     * Uses the same helper as the refund click, built with a different second argument.
     */
    fun onSeeAllQuizResultsClick() = ProgressFragmentAction(this, 1).invoke()
}
