/*
 * Shows an exam's results as a Compose view and reads the activity-scoped CombinedViewModel, the
 * same type ProgressFragment uses.
 */
package com.zalvovik.testapp.ui.statistics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.main.tasks.CombinedViewModel
import androidx.compose.runtime.currentComposer
import app.progress.QuizResultsComposable

/**
 * [Fragment] displaying the results of an exam in a horizontal paged layout
 */

@AndroidEntryPoint
class QuizResultsFragment : Fragment() {

    /**
     * The instance belongs to the host activity and is created when the value is first read, not
     * when the fragment is constructed.
     */
    @JvmField
    val viewModel: Lazy<CombinedViewModel> = activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        
        return ComposeView(requireContext()).apply {
            // Ties disposal to the view tree's lifecycle, which for a fragment is its view
            // lifecycle, so the composition is torn down with the view rather than with the
            // fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                QuizResultsComposable(this@QuizResultsFragment, 1).invoke(currentComposer, 0)
            }
        }
    }
}
