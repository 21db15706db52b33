package quiz.ui;

/**
 * Holds composable lambdas built once at class load, each with a fixed integer key.
 */
public abstract class QuizComposables {
    public static final k0.a_2 LambdaFirst = new k0.a_2(1002816163, QuizIconContent.iconTextContent, false);
    public static final k0.a_2 LambdaSecond = new k0.a_2(-1114640664, QuizButtonContent.disabledExtendedFab, false);
    public static final k0.a_2 LambdaThird = new k0.a_2(1582504280, QuizButtonContent.extendedFabWithLock, false);
    public static final k0.a_2 LambdaFourth = new k0.a_2(332969880, QuizIconContent.emptyIndicatorAlt, false);
    public static final k0.a_2 LambdaFifth = new k0.a_2(1811222335, QuizIconContent.emptyIndicator, false);
    public static final k0.a_2 LambdaSixth = new k0.a_2(215401198, QuizIconContent.removeIcon, false);
    public static final k0.a_2 LambdaSeventh = new k0.a_2(1925194327, QuizIconContent.addIcon, false);
    public static final k0.a_2 LambdaEighth = new k0.a_2(-1214652434, QuizButtonContent.itemSpacer, false);

    // These two lambdas are created but not kept in any field.
    static {
        new k0.a_2(1596409917, QuizButtonContent.buttonWithIconAlt, false);
        new k0.a_2(-1049660767, QuizButtonContent.buttonWithIcon, false);
    }

    /**
     * Static fields start in source order, so this one is set after the block above runs.
     */
    public static final k0.a_2 LambdaNinth = new k0.a_2(-698455672, QuizIconContent.columnContent, false);
}
