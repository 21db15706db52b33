/*
 * Holds the shared navigation-icon composable lambda that ScaffoldLambda uses; it wraps the
 * back-arrow body under a fixed group key.
 */
package app.purchase.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;


public abstract class SignsComposablesTop {
    public static final ComposableLambda navigationIcon = ComposableLambdaKt.composableLambdaInstance(-998664860, false, ComposableSingletons.NAVIGATION_ICON);
}
