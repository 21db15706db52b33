/*
 * Holds four shared ComposableLambda instances, each built once during class initialization. Each
 * one pairs a fixed key with a composable body from ButtonComposables or OnboardingComposables.
 * Passing false creates them untracked, unlike the lambda that OnboardingPageContent remembers
 * with tracking on.
 */
package app.onboarding;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposableLambdaHolder {
	public static final ComposableLambda headerLambda =
			ComposableLambdaKt.composableLambdaInstance(638324761, false, ButtonComposables.ExtendedFabLabelA);
	public static final ComposableLambda bodyLambda =
			ComposableLambdaKt.composableLambdaInstance(-663296517, false, ButtonComposables.TextButtonLabelB);
	public static final ComposableLambda footerLambda =
			ComposableLambdaKt.composableLambdaInstance(-310640003, false, ButtonComposables.TextButtonLabelA);
	public static final ComposableLambda buttonLambda =
			ComposableLambdaKt.composableLambdaInstance(-1133881790, false, OnboardingComposables.titleComposable);
}
