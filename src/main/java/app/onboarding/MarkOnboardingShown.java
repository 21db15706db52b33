/*
 * Coroutine body that reports the sale screen as opened at most once. It first checks a
 * MutableState<Boolean> flag shared across runs. When the flag is false and the current page holds
 * OnboardingStep.Sale, it sets the flag to true and calls logSaleScreenOpen with the OnBoarding
 * route and an empty string. The flag lives outside the lambda, so every fresh instance made by
 * create sees the same value.
 */
package app.onboarding;

import java.util.ArrayList;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;

import app.analytics.NavigationRoute;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class MarkOnboardingShown extends SuspendLambda implements Function2<Object, Object, Object> {
	public final ArrayList items;
	public final PagerState stateHolder;
	public final DelegatingViewModel viewModel;
	public final MutableState visible;

	public MarkOnboardingShown(
			ArrayList arrayList,
			PagerState pagerState,
			DelegatingViewModel onBoardingViewModel,
			MutableState mutableState,
			Continuation continuation) {
		super(2, continuation);
		this.items = arrayList;
		this.stateHolder = pagerState;
		this.viewModel = onBoardingViewModel;
		this.visible = mutableState;
	}

	@Override
	public final Continuation create(Object par1, Continuation par2) {
		return new MarkOnboardingShown(
				this.items, this.stateHolder, this.viewModel, this.visible, par2);
	}

	@Override
	public final Object invoke(Object par1, Object par2) {
		return ((MarkOnboardingShown) create((CoroutineScope) par1, (Continuation) par2))
				.invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object par1) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(par1);
		MutableState mutableState = this.visible;
		// Report the sale screen only once, when its page becomes current.
		if (!((Boolean) mutableState.getValue()).booleanValue()) {
			// getOrNull yields null for a page index beyond the list, so no event is logged in
			// that case.
			if (CollectionsKt.getOrNull(this.items, this.stateHolder.getCurrentPage())
					== OnboardingStep.Sale) {
				// The flag is set before the analytics call, so the event counts as reported even
				// if logSaleScreenOpen throws.
				mutableState.setValue(Boolean.TRUE);
				DelegatingViewModel onBoardingViewModel = this.viewModel;
				NavigationRoute screen = NavigationRoute.OnBoarding;
				onBoardingViewModel.analyticsService.logSaleScreenOpen(screen, "");
				return Unit.INSTANCE;
			}
		}
		return Unit.INSTANCE;
	}
}
