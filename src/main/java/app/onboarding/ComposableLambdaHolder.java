package app.onboarding;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Static composable lambdas kept as singletons. Each number is the group key the composer uses to
 * match this lambda across recompositions.
 */
public abstract class ComposableLambdaHolder {
	/**
	 * The false flag marks these lambdas as not tracked, so none of them captures state.
	 */
	public static final ComposableLambdaImpl headerLambda =
			new ComposableLambdaImpl(638324761, ButtonComposables.ExtendedFabLabelA, false);
	public static final ComposableLambdaImpl bodyLambda =
			new ComposableLambdaImpl(-663296517, ButtonComposables.TextButtonLabelB, false);
	public static final ComposableLambdaImpl footerLambda =
			new ComposableLambdaImpl(-310640003, ButtonComposables.TextButtonLabelA, false);
	public static final ComposableLambdaImpl buttonLambda =
			new ComposableLambdaImpl(-1133881790, OnboardingComposables.titleComposable, false);
}
