/*
 * Scaffold slot content for the signs screen, chosen by kind. Kind 0 is the top bar's navigation
 * button, and any other kind is the snackbar host.
 */
package app.purchase.ui;

import androidx.compose.runtime.Composer;
import material.MaterialComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScaffoldLambda implements Function2 {
    public final int kind;
    public final SignsScreenState viewModel;

    public ScaffoldLambda(SignsScreenState signsScreenState, int i) {
        this.kind = i;
        this.viewModel = signsScreenState;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        Unit unit = Unit.INSTANCE;
        Composer composer;
        switch (this.kind) {
            case 0:
                composer = (Composer) obj;
                // Skips recomposition when the changed flags report no change and the composer
                // allows skipping.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Clicking runs the screen state's finishAction. The button's content is the
                    // shared navigation icon lambda.
                    material.IconButtons.INSTANCE.iconButton(this.viewModel.finishAction, null, false, null, SignsComposablesTop.navigationIcon, composer, 196608, 30);
                }
                return unit;
            default:
                composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Binds the host to the screen state's snackbarHostState, so snackbars shown
                    // through that state appear in this slot.
                    MaterialComponents.snackbarHost(this.viewModel.snackbarHostState, null, null, composer, 0, 6);
                }
                return unit;
        }
    }
}
