/*
 * Click handler for the onboarding pager, with kind choosing the action on the shared
 * OnBoardingState. Kinds 0, 4 and any kind above 4 go back one page only when not on the first
 * page. Kind 1 goes back without that check. Kind 2 advances, or calls the state's navigator on
 * the last page. Kind 3 calls the navigator only on the Sale page. Page changes go through
 * goToPage with the target index.
 */
package app.onboarding;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class PageNavigator implements Function0 {
	public final int kind;
	public final OnBoardingState pager;

	public PageNavigator(OnBoardingState onBoardingState, int i) {
		this.kind = i;
		this.pager = onBoardingState;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0: {
				OnBoardingState pager = this.pager;
				if (pager.pagerState.getCurrentPage() > 0)
					pager.goToPage.invoke(Integer.valueOf(pager.pagerState.getCurrentPage() - 1));
				return Unit.INSTANCE;
			}
			case 1: {
				OnBoardingState pager = this.pager;
				pager.goToPage.invoke(Integer.valueOf(pager.pagerState.getCurrentPage() - 1));
				return Unit.INSTANCE;
			}
			case 2: {
				OnBoardingState pager = this.pager;
				// Example: with pageCount 4, page 2 moves to page 3. On page 3, 3+1 = 4 is not
				// below 4, so the navigator runs instead.
				if (pager.pagerState.getCurrentPage() + 1 < pager.pageCount) {
					pager.goToPage.invoke(Integer.valueOf(pager.pagerState.getCurrentPage() + 1));
				} else {
					pager.navigator.invoke();
				}
				return Unit.INSTANCE;
			}
			case 3: {
				OnBoardingState pager = this.pager;
				ArrayList pages = pager.pages;
				if (CollectionsKt.getOrNull(pages, pager.pagerState.getCurrentPage()) == OnboardingStep.Sale) {
					pager.navigator.invoke();
				}
				return Unit.INSTANCE;
			}
			case 4: {
				OnBoardingState pager = this.pager;
				if (pager.pagerState.getCurrentPage() > 0)
					pager.goToPage.invoke(Integer.valueOf(pager.pagerState.getCurrentPage() - 1));
				return Unit.INSTANCE;
			}
			default: {
				OnBoardingState pager = this.pager;
				if (pager.pagerState.getCurrentPage() > 0)
					pager.goToPage.invoke(Integer.valueOf(pager.pagerState.getCurrentPage() - 1));
				return Unit.INSTANCE;
			}
		}
	}
}
