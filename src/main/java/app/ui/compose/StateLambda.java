package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;


import kotlin.Unit;



/**
 * Builds the result screen's top bar; kind 0 renders its back button, any other kind the app bar
 * with the title and that button.
 */
public final class StateLambda implements Function2 {
    public final QuizResultViewModel parameters;
    public final int kind;

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) object;
                int changed = ((Number) object2).intValue();
                // Skips when the low two bits of the changed mask are 2 and the composer allows
                // skipping.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();

                } else {
                    // The back button: the dismiss action of the view model and the shared icon
                    // lambda.
                    material.IconButtons.INSTANCE.iconButton(this.parameters.dismissDialogAction, null, false, null, LambdaHolder.footerLambda, composer, 196608, 30);

                }
                break;
            default:
                Composer composer2 = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The app bar nests a remembered kind 0 lambda so the back button is built
                    // inside it with the same view model.
                    material.TopAppBars.INSTANCE.topAppBar(LambdaHolder.headerLambda, null, ComposableLambdaKt.composableLambda(composer2, -1776087166, true, new StateLambda(this.parameters, 0)), null, 0.0f, null, null, null, composer2, 390, 250);
                }
                return Unit.INSTANCE;
        }

        return Unit.INSTANCE;

    }

    public StateLambda(QuizResultViewModel quizResultViewModel, int kind) {
        super();
        this.kind = kind;
        this.parameters = quizResultViewModel;
    }
}
