package app.onboarding

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable

/**
 * The onboarding scaffold: OnboardingPageContent's back button (kind 0) in the top bar, the pager,
 * and its next button (kind 1), shown on every page but the sale page, in the bottom bar.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OnBoardingScreen(state: OnBoardingState) {
    Scaffold(
        topBar = { TopAppBar(title = {}, navigationIcon = OnboardingPageContent(state, 0) as @Composable () -> Unit) },
        bottomBar = OnboardingPageContent(state, 1) as @Composable () -> Unit,
    ) { padding ->
        OnBoardingScaffoldContent(padding.calculateTopPadding(), state.premiumState, state.onBoardingPageResource, state).invoke(padding)
    }
}
