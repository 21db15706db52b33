package app.onboarding

import android.content.res.Resources
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import app.onboarding.PageNavigator
import app.ui.store.PaywallViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnBoardingState(
    val viewModel: DelegatingViewModel,
    val billingRepository: PaywallViewModel,
    resources: Resources,
    val scope: CoroutineScope,
    val premiumState: MutableState<Boolean>,
    val onBoardingPageResource: MutableState<Int>,
    val pagerState: PagerState,
    val pages: ArrayList<OnboardingStep>,
    val onPageSelected: (Any?) -> Unit,
    val navigator: PageNavigator,
) {
    companion object {
        /**
         * Default order of steps; the pager itself follows pages, not this list.
         */
        val onBoardingSteps = listOf(
            OnboardingStep.OnBoarding,
            OnboardingStep.ClassAndLanguageSelector,
            OnboardingStep.LanguageSelector,
            OnboardingStep.Sale,
        )
    }

    /**
     * Read once at construction; later changes to pages are not reflected here.
     */
    val pageCount = pages.size

    // Moves the pager to the page after the current one
    val listener: () -> Unit = {
        val nextPage = pagerState.currentPage + 1
        scope.launch {
            PageCollectJob(this@OnBoardingState, nextPage).run()
        }
    }
}
