/*
 * Composable bodies for the onboarding controls, selected by kind and reading one OnBoardingState.
 * Kind 0 shows an icon button that goes back one page, and shows it only when the current page
 * index is above 0; its click handler is a PageNavigator remembered per state object. Any other
 * kind wraps content in AnimatedVisibility, which is visible unless the current page is the Sale
 * step. Its enter spec is built from a MappingFunction that is remembered once.
 */
package app.onboarding;

import java.util.ArrayList;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.AnimationSpecs;
import app.compose.ExitSpec;
import app.docs.MappingFunction;
import app.firebase.decode.ContentLambda;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class OnboardingPageContent implements Function2 {
	public final int kind;
	public final OnBoardingState pager;

	public OnboardingPageContent(OnBoardingState onBoardingState, int i) {
		this.kind = i;
		this.pager = onBoardingState;
	}

	@Override
	public final Object invoke(Object par1, Object par2) {
		Composer composer;
		int i;
		switch (this.kind) {
			case 0: {
				composer = (Composer) par1;
				i = ((Number) par2).intValue() & 3;
				if (i == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					OnBoardingState pager = this.pager;
					// Back button is only shown after the first page.
					if (pager.pagerState.getCurrentPage() > 0) {
						composer.startReplaceGroup(5004770);
						// The handler is rebuilt only when the state object changes or nothing has
						// been remembered yet. One PageNavigator is therefore reused across
						// recompositions for the same state.
						boolean changed = composer.changed(pager);
						Object rememberedValue = composer.rememberedValue();
						if (changed || rememberedValue == Composer.Companion.getEmpty()) {
							// PageNavigator kind 1 moves back without its own check. The page > 0
							// test above keeps it from targeting index -1; for example, on page 0
							// no button exists.
							rememberedValue = new PageNavigator(pager, 1);
							composer.updateRememberedValue(rememberedValue);
						}
						Function0 clickHandler = (Function0) rememberedValue;
						composer.endReplaceGroup();
						// spacerLambda supplies the icon drawn inside the button.
						material.IconButtons.INSTANCE.iconButton(
								clickHandler,
								null,
								false,
								null,
								ComposableLambdaList.spacerLambda,
								composer,
								196608,
								30);
					}
				}
				return Unit.INSTANCE;
			}
			default: {
				Composer composer_ = (Composer) par1;
				i = ((Number) par2).intValue();
				int i_ = i & 3;
				if (i_ == 2 && composer_.getSkipping()) {
					composer_.skipToGroupEnd();
				} else {
					OnBoardingState pager = this.pager;
					ArrayList pages = pager.pages;
					// A page index past the end of pages gives null, which is not Sale, so the
					// content stays visible.
					boolean value =
							CollectionsKt.getOrNull(pages, pager.pagerState.getCurrentPage())
									!= OnboardingStep.Sale;
					composer_.startReplaceGroup(1849434622);
					Object keyedValue = composer_.rememberedValue();
					// No key is compared here, so the MappingFunction is created on first
					// composition and kept for the life of this group.
					if (keyedValue == Composer.Companion.getEmpty()) {
						keyedValue = new MappingFunction(26);
						composer_.updateRememberedValue(keyedValue);
					}
					Function1 keyedValue_ = (Function1) keyedValue;
					composer_.endReplaceGroup();
					// The content lambda is remembered with tracking on, and it reaches the same
					// state through ContentLambda.
					AnimatedVisibilityKt.AnimatedVisibility(
							value,
							null,
							AnimationSpecs.createSpec(keyedValue_),
							ExitSpec.DEFAULT,
							null,
							(Function3) ComposableLambdaKt.rememberComposableLambda(349337088, true, new ContentLambda(pager, 3), composer_, 0),
							composer_,
							196992,
							18);
				}
				return Unit.INSTANCE;
			}
		}
	}
}
