/*
 * One Function2 class serves three composable bodies, chosen by kind. Kind 0 renders a string
 * resource as text, kind 1 renders nothing, and any other kind draws the default icon with a
 * string resource as its content description. Each body reads the changed-flags integer and skips
 * its work when allowed. The three static instances are the only ones built in this class, and
 * ComposableLambdaHolder and ComposableLambdaList wrap them.
 */
package app.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import app.icons.BindingAdapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OnboardingComposables implements Function2 {
	public static final OnboardingComposables titleComposable = new OnboardingComposables(0);
	public static final OnboardingComposables emptyComposable = new OnboardingComposables(1);
	public static final OnboardingComposables buttonComposable = new OnboardingComposables(2);
	public final int kind;

	public OnboardingComposables(int i) {
		this.kind = i;
	}

	@Override
	public final Object invoke(Object par1, Object par2) {
		int i;
		switch (this.kind) {
			case 0: {
				Composer composer = (Composer) par1;
				i = ((Number) par2).intValue();
				// When the low two bits equal 2 and the composer reports it may skip, the group is
				// skipped with skipToGroupEnd. Otherwise the content is emitted again.
				int i_ = i & 3;
				if (i_ == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					String build = StringResources_androidKt.stringResource(2132017884, composer, 0);
					// Only the text string is passed with a real value. The nulls, zeros and
					// trailing integers leave the other parameters to the callee.
					material.Texts.INSTANCE.text(
							build,
							null,
							0L,
							0L,
							null,
							0L,
							null,
							null,
							0L,
							0,
							false,
							0,
							0,
							null,
							null,
							composer,
							0,
							0,
							131070);
				}
				return Unit.INSTANCE;
			}
			case 1: {
				Composer composer_ = (Composer) par1;
				i = ((Number) par2).intValue();
				int i_ = i & 3;
				// Kind 1 emits nothing in either branch; it only honors the skip request.
				if (i_ == 2 && composer_.getSkipping()) {
					composer_.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			default: {
				Composer composer__ = (Composer) par1;
				i = ((Number) par2).intValue();
				int i__ = i & 3;
				if (i__ == 2 && composer__.getSkipping()) {
					composer__.skipToGroupEnd();
				} else {
					// The icon comes from BindingAdapters, and its description is looked up with
					// the current composer.
					material.Icons.INSTANCE.icon(
							BindingAdapters.getDefaultIcon(),
							StringResources_androidKt.stringResource(2132017232, composer__, 0),
							null,
							0L,
							composer__,
							0,
							12);
				}
				return Unit.INSTANCE;
			}
		}
	}
}
