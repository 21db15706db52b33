package app.purchase.ui;

import composable.ComposableLambdaImpl;

/**
 * Holds the composable lambdas for the singletons; each number is a fixed key for its lambda and
 * should stay the same for the same body.
 */
public abstract class SignsComposables {
    public static final ComposableLambdaImpl searchTitle = new ComposableLambdaImpl(1600043870, ComposableSingletons.SEARCH_TITLE, false);
    public static final ComposableLambdaImpl closeIcon = new ComposableLambdaImpl(-1782308660, ComposableSingletons.CLOSE_ICON, false);
    public static final ComposableLambdaImpl backIcon = new ComposableLambdaImpl(-917837983, ComposableSingletons.BACK_ICON, false);
    public static final ComposableLambdaImpl searchIcon = new ComposableLambdaImpl(-1330627251, ComposableSingletons.SEARCH_ICON, false);
}
