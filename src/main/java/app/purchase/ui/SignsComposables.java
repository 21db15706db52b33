/*
 * Holds four shared composable lambdas for the search UI, each wrapping one ComposableSingletons
 * body under a fixed group key.
 */
package app.purchase.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;


public abstract class SignsComposables {
    /**
     * The integer keys identify each lambda's composition group, so they must stay unique and
     * unchanged. The false argument marks the lambda as untracked.
     */
    public static final ComposableLambda searchTitle = ComposableLambdaKt.composableLambdaInstance(1600043870, false, ComposableSingletons.SEARCH_TITLE);
    public static final ComposableLambda closeIcon = ComposableLambdaKt.composableLambdaInstance(-1782308660, false, ComposableSingletons.CLOSE_ICON);
    public static final ComposableLambda backIcon = ComposableLambdaKt.composableLambdaInstance(-917837983, false, ComposableSingletons.BACK_ICON);
    public static final ComposableLambda searchIcon = ComposableLambdaKt.composableLambdaInstance(-1330627251, false, ComposableSingletons.SEARCH_ICON);
}
