package app.onboarding

import android.content.res.Resources
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import app.onboarding.PagerCallbackLambda
import app.ui.store.PaywallViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnBoardingState(
    val viewModel: DelegatingViewModel,
    val billingRepository: PaywallViewModel,
    resources: Resources,
    val scope: CoroutineScope,
    val premiumState: State<Boolean>,
    val onBoardingPageResource: State<Any?>,
    @JvmField val pagerState: PagerState,
    @JvmField val pages: ArrayList<OnboardingStep>,
    val onPageSelected: (Any?) -> Unit,
    @JvmField val navigator: PagerCallbackLambda,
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
    @JvmField val pageCount = pages.size

    // Moves the pager to the page after the current one
    val listener: () -> Unit = {
        val nextPage = pagerState.currentPage + 1
        // Past the last page, onboarding ends through navigator.
        if (nextPage >= pageCount) navigator()
        else scope.launch {
            PageCollectJob(this@OnBoardingState, nextPage).run()
        }
    }

    // Moves the pager to the given page (the back and next buttons).
    @JvmField val goToPage: (Int) -> Unit = { page ->
        scope.launch { PageCollectJob(this@OnBoardingState, page).run() }
    }
}
