package app.ui.compose;

import lambdas.ComposableLambda;

/**
 * Holds the composable lambdas built from the shared slot bodies; only header and footer are kept
 * in fields.
 */
public abstract class LambdaHolder {
    public static final ComposableLambda headerLambda = new ComposableLambda(-368361216, SlotLambda.INSTANCE, false);
    public static final ComposableLambda footerLambda = new ComposableLambda(7999455, SlotLambda.iconBody, false);

    static {
        // These lambdas are built for their constructor effects only and are not kept.
        new ComposableLambda(727859715, SlotLambda.titleBody, false);
        new ComposableLambda(-677331963, SlotLambda.contentBody, false);
        new ComposableLambda(-1413854065, ResultButtonContent.INSTANCE, false);
    }
}
