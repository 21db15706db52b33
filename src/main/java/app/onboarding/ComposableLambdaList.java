/*
 * Holds four more static ComposableLambda instances, each created once at class initialization
 * with tracking off. spacerLambda wraps the icon body of OnboardingComposables, and it is the
 * content that OnboardingPageContent passes to its back icon button.
 */
package app.onboarding;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposableLambdaList {
	public static final ComposableLambda emptyLambda =
			ComposableLambdaKt.composableLambdaInstance(-817357304, false, OnboardingComposables.emptyComposable);
	public static final ComposableLambda spacerLambda =
			ComposableLambdaKt.composableLambdaInstance(-999963698, false, OnboardingComposables.buttonComposable);
	public static final ComposableLambda titleLambda =
			ComposableLambdaKt.composableLambdaInstance(-1055498403, false, ButtonComposables.ExtendedFabLabelB);
	public static final ComposableLambda actionLambda =
			ComposableLambdaKt.composableLambdaInstance(-2126734028, false, ButtonComposables.ItemSpacer);
}
