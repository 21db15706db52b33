/*
 * Holds shared ComposableLambda instances, each wrapping a content block from QuizIconContent or
 * QuizButtonContent under a fixed integer key. All are created once, when the class initialises,
 * so every use sees the same object. Static fields and the static block run in textual order
 * during that initialisation.
 */
package quiz.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class QuizComposables {
    /**
     * The integer is the lambda's key and false marks it untracked. Changing a key gives the
     * lambda a different identity in composition.
     */
    public static final ComposableLambda LambdaFirst = ComposableLambdaKt.composableLambdaInstance(1002816163, false, QuizIconContent.iconTextContent);
    public static final ComposableLambda LambdaSecond = ComposableLambdaKt.composableLambdaInstance(-1114640664, false, QuizButtonContent.disabledExtendedFab);
    public static final ComposableLambda LambdaThird = ComposableLambdaKt.composableLambdaInstance(1582504280, false, QuizButtonContent.extendedFabWithLock);
    public static final ComposableLambda LambdaFourth = ComposableLambdaKt.composableLambdaInstance(332969880, false, QuizIconContent.emptyIndicatorAlt);
    public static final ComposableLambda LambdaFifth = ComposableLambdaKt.composableLambdaInstance(1811222335, false, QuizIconContent.emptyIndicator);
    public static final ComposableLambda LambdaSixth = ComposableLambdaKt.composableLambdaInstance(215401198, false, QuizIconContent.removeIcon);
    public static final ComposableLambda LambdaSeventh = ComposableLambdaKt.composableLambdaInstance(1925194327, false, QuizIconContent.addIcon);
    public static final ComposableLambda LambdaEighth = ComposableLambdaKt.composableLambdaInstance(-1214652434, false, QuizButtonContent.itemSpacer);

    // These two lambdas are created but not kept in any field.
    static {
        // Because static code runs in order, these two are created after LambdaEighth and before
        // LambdaNinth.
        ComposableLambdaKt.composableLambdaInstance(1596409917, false, QuizButtonContent.buttonWithIconAlt);
        ComposableLambdaKt.composableLambdaInstance(-1049660767, false, QuizButtonContent.buttonWithIcon);
    }

    /**
     * Initialised last, after the static block above.
     */
    public static final ComposableLambda LambdaNinth = ComposableLambdaKt.composableLambdaInstance(-698455672, false, QuizIconContent.columnContent);
}
