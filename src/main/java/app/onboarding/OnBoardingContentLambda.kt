/*
 * Builds the onboarding screen inside AppTheme: it gathers view models, flows and callbacks from
 * the activity, keeps only the steps the caller allows, and packs them into one remembered
 * OnBoardingState for OnBoardingScreen. Two effects run alongside it: one once on first
 * composition for the shown pages, and one each time the pager's current page changes. The pager's
 * page count follows the filtered list.
 */
package app.onboarding

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.zalvovik.testapp.ui.onboarding.OnBoardingActivity
import app.onboarding.PagerCallbackLambda
import app.dispatch.ActionInvoker
import app.result.Loading
import app.onboarding.OnBoardingScreen
import theme.AppTheme

@Composable
internal fun OnBoardingContent(activity: OnBoardingActivity, it: Set<OnboardingStep>?) {
    AppTheme(false) {
        val viewModel = activity.getOnBoardingViewModel()
        val saleViewModel = activity.saleViewModelProvider.get()
        // A null step set becomes an empty set, so no page passes the filter and the pager has
        // zero pages.
        val pageTypes = it ?: emptySet()
        val onVideoClick = remember(activity) { OnBoardingCallback(activity, 1) }
        val navigateToMain = remember(activity) { ActionInvoker(activity, 16) }
        val context = LocalContext.current
        val resources = LocalContext.current.resources
        val scope = rememberCoroutineScope()
        val state = viewModel.isPremium().collectAsState(false)
        val configRepository = viewModel.configViewModelDelegate
        // Uses the fallback config while the current one is still loading.
        val initialConfig = configRepository.cancelState().value.takeUnless { value -> value == Loading }
            ?: configRepository.sessionState().value
        val config = viewModel.onBoardingPage().collectAsState(initialConfig)
        // Filtering the fixed OnBoardingState.onBoardingSteps keeps that list's order, not the
        // set's; e.g. steps [A, B, C] with the set {C, A} give pages [A, C].
        val pages = OnBoardingState.onBoardingSteps.filterTo(ArrayList()) { page -> pageTypes.contains(page) }
        val pagerState = rememberPagerState { pages.size }
        LaunchedEffect(true) {
            onPagesShown(pages, pagerState, viewModel)
        }
        val pageChanged = remember { mutableStateOf(false) }
        LaunchedEffect(pagerState.currentPage) {
            onPageChanged(pages, pagerState, viewModel, pageChanged)
        }
        // Remembered without keys, so the state keeps the values captured on first composition
        // even when later recompositions compute new ones.
        val onBoardingState = remember {
            OnBoardingState(
                viewModel,
                saleViewModel,
                resources,
                scope,
                state,
                config,
                pagerState,
                pages,
                onVideoClick,
                PagerCallbackLambda(pagerState, viewModel, navigateToMain, pageChanged, 4),
            )
        }
        OnBoardingScreen(onBoardingState)
    }
}
