/*
 * Renders one onboarding pager page by mapping its index in state.pages to an OnboardingStep. That
 * step is shown as a scrolling list of onboarding items, the paywall or the language selection
 * screen. Each finishing callback wired here calls state.listener, which scrolls to the next page
 * or, past the last page, calls the navigator. The scaffold's inner padding is consumed as window
 * insets for the list and passed on as bottom padding to the paywall and the list content.
 */
package app.onboarding

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.analytics.NavigationRoute
import app.locale.LanguageSelectionScreen
import app.locale.rememberLocaleController
import app.ui.store.PaywallScreen
import app.ui.store.rememberPaywallState
import app.ui.util.bottomPadding

class OnBoardingPagerContent(
    val state: OnBoardingState,
    val innerPadding: PaddingValues,
    val premiumState: State<Boolean>,
    val contentPadding: Dp,
    val onBoardingPageResource: State<Any?>,
) {
    @Composable
    fun invoke(
        pagerScope: PagerScope,
        rawPageIndex: Int,
    ) {
        // An index outside pages yields null, and that page renders nothing instead of throwing.
        val step = state.pages.getOrNull(rawPageIndex)
        when (step) {
            null -> {}
            OnboardingStep.OnBoarding -> {
                val listState = rememberLazyListState()
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(1f).consumeWindowInsets(innerPadding),
                    state = listState,
                    contentPadding = PaddingValues(bottom = innerPadding.bottomPadding()),
                ) {
                    // The lazy list state is remembered per page, so scroll position survives
                    // recomposition.
                    onBoardingItems(contentPadding, premiumState, onBoardingPageResource, state)
                }
            }
            OnboardingStep.Sale -> {
                // Both completion callbacks advance the pager; the paywall gets top padding of
                // contentPadding.
                PaywallScreen(
                    rememberPaywallState(
                        state.billingRepository,
                        NavigationRoute.OnBoarding,
                        null,
                        false,
                        state.onPageSelected,
                        { state.listener() },
                        { state.listener() },
                    ),
                    PaddingValues(top = contentPadding, bottom = innerPadding.bottomPadding()),
                )
            }
            OnboardingStep.ClassAndLanguageSelector, OnboardingStep.LanguageSelector -> {
                // Both selector steps share one screen and differ only in the ButtonKind; the
                // first controller lambda is empty and the second advances the pager.
                val kind = if (step == OnboardingStep.LanguageSelector) {
                    ButtonKind.Language
                } else ButtonKind.ClassAndLanguage
                LanguageSelectionScreen(
                    rememberLocaleController({}, { state.listener() }, kind),
                    null,
                    innerPadding,
                )
            }
        }
    }
}
