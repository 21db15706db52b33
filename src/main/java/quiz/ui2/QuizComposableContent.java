/*
 * Supplies the content lambdas of several dialog text buttons as one Compose Function2 that takes
 * the composer and the changed-flags int; kind chooses which button is emitted. Kind 0 wires its
 * button straight to the screen's event collector. Kinds 1 to 3 and the default remember a
 * QuizActions click handler of kind 4, 5, 6 or 7 and pair it with a cached label or icon lambda
 * from ComposableLambdaCache. Every branch either emits its button or skips the whole group.
 */
package quiz.ui2;

import androidx.compose.runtime.Composer;
import material.Buttons;


import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class QuizComposableContent implements Function2 {
    public final QuizScreenState quiz;
    /**
     * Any value other than 0 to 3 falls to the default branch, which uses QuizActions kind 7.
     */
    public final int kind;

    public QuizComposableContent(QuizScreenState quizViewModel, int i) {
        this.kind = i;
        this.quiz = quizViewModel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object remembered;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                // The body is skipped only when the low two bits of changed equal 2 and the
                // composer reports skipping. For example, changed 2 with skipping true skips,
                // while changed 3, or changed 2 with skipping false, emits the button.
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // No handler is remembered here; the event collector is passed as the click
                    // action on every composition.
                    Buttons.INSTANCE.textButton(this.quiz.getEventCollector(), null, false, null, null, null, null, ComposableLambdaCache.secondTextLambda, composer, 805306368, 510);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    // The remember logic runs inside a replaceable group, so its stored slot lines
                    // up with the same group on later compositions.
                    composer2.startReplaceableGroup(5004770);
                    QuizScreenState quizViewModel = this.quiz;
                    boolean changed = composer2.changed(quizViewModel);
                    Object rememberedValue = composer2.rememberedValue();
                    // A new QuizActions is made on first composition, when the slot is empty, or
                    // when quiz differs from the last composition; otherwise the stored handler is
                    // reused and the button keeps the same click lambda.
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new QuizActions(quizViewModel, 4);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    Function0 clickHandler = (Function0) rememberedValue;
                    composer2.endReplaceableGroup();
                    // Kinds 1, 2 and 3 use QuizActions kinds 4, 5 and 6: kind 4 closes the
                    // end-test dialog, kind 5 sets the explanation flag to TRUE and kind 6 sets it
                    // to FALSE.
                    Buttons.INSTANCE.textButton(clickHandler, null, false, null, null, null, null, ComposableLambdaCache.thirdTextLambda, composer2, 805306368, 510);
                    return Unit.INSTANCE;
                }
                composer2.skipToGroupEnd();
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    composer3.startReplaceableGroup(5004770);
                    QuizScreenState quizViewModel2 = this.quiz;
                    boolean changed2 = composer3.changed(quizViewModel2);
                    Object rememberedValue2 = composer3.rememberedValue();
                    if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new QuizActions(quizViewModel2, 5);
                        composer3.updateRememberedValue(rememberedValue2);
                    }
                    Function0 clickHandler2 = (Function0) rememberedValue2;
                    composer3.endReplaceableGroup();
                    Buttons.INSTANCE.textButton(clickHandler2, null, false, null, null, null, null, ComposableLambdaCache.secondIconLambda, composer3, 805306368, 510);
                    return Unit.INSTANCE;
                }
                composer3.skipToGroupEnd();
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer4.getSkipping()) {
                    composer4.startReplaceableGroup(5004770);
                    QuizScreenState quizViewModel3 = this.quiz;
                    boolean changed3 = composer4.changed(quizViewModel3);
                    Object rememberedValue3 = composer4.rememberedValue();
                    if (changed3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                        rememberedValue3 = new QuizActions(quizViewModel3, 6);
                        composer4.updateRememberedValue(rememberedValue3);
                    }
                    Function0 clickHandler3 = (Function0) rememberedValue3;
                    composer4.endReplaceableGroup();
                    Buttons.INSTANCE.textButton(clickHandler3, null, false, null, null, null, null, ComposableLambdaCache.thirdIconLambda, composer4, 805306368, 510);
                    return Unit.INSTANCE;
                }
                composer4.skipToGroupEnd();
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer5.getSkipping()) {
                    composer5.startReplaceableGroup(5004770);
                    QuizScreenState quizViewModel4 = this.quiz;
                    boolean changed4 = composer5.changed(quizViewModel4);
                    Object rememberedValue4 = composer5.rememberedValue();
                    if (changed4 || rememberedValue4 == Composer.Companion.getEmpty()) {
                        // Same remember pattern with QuizActions kind 7, which sets
                        // ttsNotInstalledDialogVisibleState to FALSE; the extra remembered
                        // variable does not change the result.
                        remembered = new QuizActions(quizViewModel4, 7);
                        composer5.updateRememberedValue(remembered);
                    } else {
                        remembered = rememberedValue4;
                    }
                    Function0 clickHandler4 = (Function0) remembered;
                    composer5.endReplaceableGroup();
                    Buttons.INSTANCE.textButton(clickHandler4, null, false, null, null, null, null, ComposableLambdaCache.sixthIconLambda, composer5, 805306368, 510);
                    return Unit.INSTANCE;
                }
                // skipToGroupEnd must run when the body is skipped, so the composer moves past
                // this lambda's group.
                composer5.skipToGroupEnd();
                return Unit.INSTANCE;
        }
    }
}
