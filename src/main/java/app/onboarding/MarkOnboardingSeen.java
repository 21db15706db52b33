/*
 * Coroutine body that logs the OnBoardingSeen analytics event when the pager's current page maps
 * to OnboardingStep.OnBoarding in the item list. create copies the captured list, pager state and
 * view model into a new instance for each run. invokeSuspend makes one synchronous check and never
 * suspends. Unlike MarkOnboardingShown, it keeps no flag, so every run that lands on an OnBoarding
 * page logs the event again.
 */
package app.onboarding;

import java.util.ArrayList;

import androidx.compose.foundation.pager.PagerState;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsTracker;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class MarkOnboardingSeen extends SuspendLambda implements Function2<Object, Object, Object> {
	public final ArrayList items;
	public final PagerState stateHolder;
	public final DelegatingViewModel viewModel;

	public MarkOnboardingSeen(
			ArrayList arrayList,
			PagerState pagerState,
			DelegatingViewModel onBoardingViewModel,
			Continuation continuation) {
		super(2, continuation);
		this.items = arrayList;
		this.stateHolder = pagerState;
		this.viewModel = onBoardingViewModel;
	}

	@Override
	public final Continuation create(Object par1, Continuation par2) {
		DelegatingViewModel onBoardingViewModel = this.viewModel;
		return new MarkOnboardingSeen(this.items, this.stateHolder, onBoardingViewModel, par2);
	}

	@Override
	public final Object invoke(Object par1, Object par2) {
		// The CoroutineScope argument is ignored by create; only the continuation is carried into
		// the new instance.
		return ((MarkOnboardingSeen) create((CoroutineScope) par1, (Continuation) par2))
				.invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object par1) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(par1);
		PagerState stateHolder = this.stateHolder;
		// getOrNull returns null for an index past the end of the list, so an out-of-range page
		// skips logging. Example: with 3 items, current page 5 gives null, which is not
		// OnBoarding.
		if (CollectionsKt.getOrNull(this.items, stateHolder.getCurrentPage())
				== OnboardingStep.OnBoarding) {
			AnalyticsTracker analyticsService = this.viewModel.analyticsService;
			analyticsService.getClass();
			analyticsService.logEvent(AnalyticsEvent.OnBoardingSeen);
		}
		return Unit.INSTANCE;
	}
}
