package app.onboarding;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * More static composable singletons. The keys must be unique and stable, so changing one resets
 * the remembered state under it.
 */
public abstract class ComposableLambdaList {
	public static final ComposableLambdaImpl emptyLambda =
			new ComposableLambdaImpl(-817357304, OnboardingComposables.emptyComposable, false);
	public static final ComposableLambdaImpl spacerLambda =
			new ComposableLambdaImpl(-999963698, OnboardingComposables.buttonComposable, false);
	public static final ComposableLambdaImpl titleLambda =
			new ComposableLambdaImpl(-1055498403, ButtonComposables.ExtendedFabLabelB, false);
	public static final ComposableLambdaImpl subtitleLambda =
			new ComposableLambdaImpl(1597003925, ButtonComposables.ItemRow, false);
	public static final ComposableLambdaImpl actionLambda =
			new ComposableLambdaImpl(-2126734028, ButtonComposables.ItemSpacer, false);
}
