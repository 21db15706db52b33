/*
 * Composable content for the signs activity, chosen by kind. Kind 1 applies the app theme and
 * nests a kind 0 instance as its content. Kind 0 remembers a navigation controller and a builder
 * tied to the activity and that controller. It then passes both, along with the route string
 * "list", to the app's nav host.
 */
package app.purchase.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import app.ui.dispatch.DispatchingLambda;
import androidx.navigation.compose.NavHostKt;
import app.ui2.AppUtils;
import com.zalvovik.testapp.ui.signs.SignsActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import theme.ThemeComposables;

public final class SignsListContent implements Function2 {
    public final int kind;
    public final SignsActivity activity;

    public SignsListContent(SignsActivity signsActivity, int i) {
        this.kind = i;
        this.activity = signsActivity;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        SignsActivity signsActivity;
        int i;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Creates the navigation controller with no extra navigators and remembers it
                    // across recompositions.
                    NavHostController navController = NavHostKt.rememberNavController(new Navigator[0], composer, 0);
                    composer.startReplaceGroup(-1633490746);
                    signsActivity = this.activity;
                    // The builder is rebuilt only when the activity or the controller instance
                    // changes, or when nothing was remembered yet. Otherwise the stored builder is
                    // reused, so the nav host keeps receiving the same lambda.
                    i = (composer.changedInstance(signsActivity) | composer.changedInstance(navController)) ? 1 : 0;
                    java.lang.Object G = composer.rememberedValue();
                    if ((i != 0) || G == Composer.Companion.getEmpty()) {
                        G = new DispatchingLambda(20, signsActivity, navController);
                        composer.updateRememberedValue(G);
                    }
                    // Closes the group opened by startReplaceGroup just above; the two calls must stay
                    // paired.
                    composer.endReplaceGroup();
                    // The remembered value is cast to a one-argument function and passed as the
                    // last function argument.
                    AppUtils.NavHostRoute(navController, "list", null, null, null, null, null, null, (Function1) G, composer, 48);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                // This is the skip check in inverted form: compose unless nothing changed and
                // skipping is allowed.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    // Each composition wraps a new kind 0 instance under a fixed group key; the
                    // true argument marks it as tracked.
                    ThemeComposables.AppTheme(48, composer2, ComposableLambdaKt.composableLambda(composer2, 1135464314, true, new SignsListContent(this.activity, 0)), false);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }


}
