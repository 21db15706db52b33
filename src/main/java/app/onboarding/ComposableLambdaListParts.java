// subtitleLambda of ComposableLambdaList: nothing reads it, and ItemRow is kept out
// (ButtonComposablesParts). Moved here verbatim, kept out of the build.
package app.onboarding;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposableLambdaListParts {
	public static final ComposableLambda subtitleLambda =
			ComposableLambdaKt.composableLambdaInstance(1597003925, false, ButtonComposables.ItemRow);
}
