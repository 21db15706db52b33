/*
 * Serves as two composable bodies for the quiz results fragment, chosen by callIndex. Index 0
 * reads the fragment's view model, remembers two callbacks bound to the fragment and renders
 * NestedScrollScreen. Any other index calls AppTheme with a new instance at index 0 as its
 * content, so the themed body leads into the screen body. Each branch skips its work when the
 * runtime reports no change and the composer allows skipping.
 */
package app.progress;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.callbacks.SwitchFunction;
import app.config4.LazyResolver;
import app.main.tasks.CombinedViewModel;
import app.ui2.AppUtils;
import com.zalvovik.testapp.ui.statistics.QuizResultsFragment;
import kotlin.Unit;
import theme.ThemeComposables;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class QuizResultsComposable implements Function2 {

    /**
     * Selects the branch in invoke: 0 is the screen body, and every other value is the theme
     * wrapper.
     */
    public final int callIndex;
    public final QuizResultsFragment fragment;

    public QuizResultsComposable(QuizResultsFragment fragment, int callIndex) {
        this.callIndex = callIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (callIndex) {
            case 0: {
                Composer composer = (Composer) o1;

                // Despite its name, this holds the changed bitmask the runtime passes as the
                // second argument, and only its low two bits are tested. A value of 6 (low bits 2)
                // with a skipping composer takes the skip branch, while 0 or 1 always renders.
                int resId = ((Number) o2).intValue();
                // Skip only when nothing changed and the composer allows skipping.
                if (!((resId & 3) == 2) || !composer.getSkipping()) {

                    CombinedViewModel viewModel = (CombinedViewModel) fragment.viewModel.getValue();

                    composer.startReplaceGroup(5004770);
                    boolean changed = composer.changed(fragment);
                    Object rememberedValue = composer.rememberedValue();

                    // The callback is rebuilt only when the fragment instance changed or nothing
                    // is remembered yet. Otherwise recompositions reuse the same object.
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new SwitchFunction(fragment, 24);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function1 onBackClick = (Function1) rememberedValue;
                    composer.endReplaceGroup();

                    // A second replace group with the same key holds the second callback. The
                    // start and end calls must stay paired and in this order so each remembered
                    // slot lines up across recompositions.
                    composer.startReplaceGroup(5004770);
                    boolean changed2 = composer.changed(fragment);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new LazyResolver(fragment, 4);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    Function0 onActionButtonClick = (Function0) rememberedValue2;
                    composer.endReplaceGroup();

                    // The final 0 passes no changed bits, so NestedScrollScreen does its own
                    // comparison of its arguments.
                    AppUtils.NestedScrollScreen(viewModel, onBackClick, onActionButtonClick, composer, 0);
                } else {
                    // Skipping keeps what the previous composition produced for this group.
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o1;

                int resId = ((Number) o2).intValue();
                if (!((resId & 3) == 2) || !composer.getSkipping()) {

                    // composableLambda keys the inner body with a fixed number, so the runtime can
                    // match it with the remembered lambda on later passes.
                    ThemeComposables.AppTheme(48, composer, ComposableLambdaKt.composableLambda(composer, -2016223949, true, new QuizResultsComposable(fragment, 0)), false);

                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
