/*
 * Shares six composable lambdas across compositions, each created once during class
 * initialization: four from ButtonSlotContent blocks and two from SubcomposeImageContent blocks.
 * The fields are static final and assigned in the static block, so the JVM makes them visible to
 * any thread once the class has initialized.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TertiaryContentHolder {

    public static final ComposableLambda actionContent;

    public static final ComposableLambda bottomContent;

    public static final ComposableLambda iconContent;

    public static final ComposableLambda subtitleContent;

    public static final ComposableLambda titleContent;

    public static final ComposableLambda trailingContent;

    static {
        // Each field is assigned exactly once here; reading one from outside triggers this whole
        // block first.
        titleContent = ComposableLambdaKt.composableLambdaInstance(227895495, false, ButtonSlotContent.titleContent);
        subtitleContent = ComposableLambdaKt.composableLambdaInstance(2009104458, false, ButtonSlotContent.subtitleContent);
        iconContent = ComposableLambdaKt.composableLambdaInstance(-103838214, false, ButtonSlotContent.iconContent);
        trailingContent = ComposableLambdaKt.composableLambdaInstance(-753335140, false, ButtonSlotContent.trailingContent);
        actionContent = ComposableLambdaKt.composableLambdaInstance(54298436, false, SubcomposeImageContent.actionContent);
        bottomContent = ComposableLambdaKt.composableLambdaInstance(1481248974, false, SubcomposeImageContent.bottomContent);
        ComposableLambdaKt.composableLambdaInstance(1885648279, false, SubcomposeImageContent.spareContent);
        ComposableLambdaKt.composableLambdaInstance(-1531335900, false, ComposableSingletons.extraContent);
    }
}
