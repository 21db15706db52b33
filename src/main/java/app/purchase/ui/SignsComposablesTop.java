package app.purchase.ui;

import composable.ComposableLambdaImpl;

/**
 * Navigation icon lambda, kept apart from the others, which backs the scaffold's icon button.
 */
public abstract class SignsComposablesTop {
    public static final ComposableLambdaImpl navigationIcon = new ComposableLambdaImpl(-998664860, ComposableSingletons.NAVIGATION_ICON, false);
}
