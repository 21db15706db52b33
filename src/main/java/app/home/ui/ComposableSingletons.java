/*
 * Wraps composable content functions into ComposableLambda instances with fixed integer keys,
 * once, when the class is initialized. The close icon content and the HomeButtonContent
 * button-with-icon content are kept in static fields, and the plain button content is wrapped as
 * well.
 */
package app.home.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda closeIconLambda;
    public static final ComposableLambda previewLambda;

    static {
        CloseIconContent closeIcon = CloseIconContent.INSTANCE;
        closeIconLambda = ComposableLambdaKt.composableLambdaInstance(-629027754, false, closeIcon);
        Object buttonWithIcon = HomeButtonContent.INSTANCE.getButtonWithIconContent();
        previewLambda = ComposableLambdaKt.composableLambdaInstance(-99719047, false, buttonWithIcon);
        Object button = HomeButtonContent.INSTANCE.getButtonContent();
        ComposableLambdaKt.composableLambdaInstance(-1491648992, false, button);
    }
}
