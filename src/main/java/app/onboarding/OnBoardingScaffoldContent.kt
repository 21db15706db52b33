/*
 * Lays out the onboarding body as a full-size horizontal pager driven by state.pagerState,
 * building an OnBoardingPagerContent for each page index it composes. User swiping is disabled, so
 * pages change only programmatically, for example through state.listener or goToPage, which launch
 * PageCollectJob. Page content is top-aligned and receives the scaffold's inner padding.
 */
package app.onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class OnBoardingScaffoldContent(
    val contentPadding: Dp,
    val premiumState: State<Boolean>,
    val onBoardingPageResource: State<Any?>,
    val state: OnBoardingState,
) {
    @Composable
    fun invoke(
        innerPadding: PaddingValues,
    ) {
        Column {
            // A fresh OnBoardingPagerContent is created for every composed page; it holds no state
            // beyond the values passed in.
            HorizontalPager(
                state = state.pagerState,
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.Top,
                userScrollEnabled = false,
            ) { page ->
                OnBoardingPagerContent(
                    state = state,
                    innerPadding = innerPadding,
                    premiumState = premiumState,
                    contentPadding = contentPadding,
                    onBoardingPageResource = onBoardingPageResource,
                ).invoke(this, page)
            }
        }
    }
}
