package app.onboarding

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Logs OnBoardingSeen when the first shown page is the intro (MarkOnboardingSeen). */
@Suppress("UNCHECKED_CAST")
suspend fun CoroutineScope.onPagesShown(pages: ArrayList<OnboardingStep>, pagerState: PagerState, viewModel: DelegatingViewModel) {
    (MarkOnboardingSeen(pages, pagerState, viewModel, null) as suspend CoroutineScope.() -> Unit).invoke(this)
}

/** Reports the sale page once, when it becomes current (MarkOnboardingShown). */
@Suppress("UNCHECKED_CAST")
suspend fun CoroutineScope.onPageChanged(pages: ArrayList<OnboardingStep>, pagerState: PagerState, viewModel: DelegatingViewModel, shown: MutableState<Boolean>) {
    (MarkOnboardingShown(pages, pagerState, viewModel, shown, null) as suspend CoroutineScope.() -> Unit).invoke(this)
}
