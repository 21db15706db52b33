/*
 * Holds eleven composable lambdas created once when the class loads. Each wraps a content body
 * with composableLambdaInstance under its own int group key, with tracked set to false. Three
 * bodies come from ScreenContentLambda and the other eight from ContentBlocks.
 */
package app.misato.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class StyleTokens {
    public static final ComposableLambda TITLE_STYLE;
    public static final ComposableLambda BODY_STYLE;
    public static final ComposableLambda CAPTION_STYLE;
    public static final ComposableLambda HINT_STYLE;
    public static final ComposableLambda ERROR_STYLE;
    public static final ComposableLambda LABEL_STYLE;
    public static final ComposableLambda SCORE_STYLE;
    public static final ComposableLambda TAP_STYLE;
    public static final ComposableLambda TIMER_STYLE;
    public static final ComposableLambda BUTTON_STYLE;
    public static final ComposableLambda FOOTER_STYLE;

    static {
        // The keys are fixed literals, and each field uses a different one.
        TITLE_STYLE = ComposableLambdaKt.composableLambdaInstance(495302599, false, ContentBlocks.TITLE_CONTENT);
        BODY_STYLE = ComposableLambdaKt.composableLambdaInstance(-1177452169, false, ContentBlocks.BODY_CONTENT);
        // CAPTION_STYLE wraps ScreenContentLambda kind 2, the close icon tinted with the color
        // scheme's tertiary color.
        CAPTION_STYLE = ComposableLambdaKt.composableLambdaInstance(855576323, false, ScreenContentLambda.CAPTION_CONTENT);
        // HINT_STYLE is the style that ScreenBarLambda kind 0 passes to I0_2.m along with the back
        // action.
        HINT_STYLE = ComposableLambdaKt.composableLambdaInstance(-559008856, false, ContentBlocks.HINT_CONTENT);
        ERROR_STYLE = ComposableLambdaKt.composableLambdaInstance(527950694, false, ContentBlocks.ERROR_CONTENT);
        // LABEL_STYLE and SCORE_STYLE wrap kinds 1 and 0, which each show a single string resource
        // as text.
        LABEL_STYLE = ComposableLambdaKt.composableLambdaInstance(246881857, false, ScreenContentLambda.LABEL_CONTENT);
        SCORE_STYLE = ComposableLambdaKt.composableLambdaInstance(-1357122016, false, ScreenContentLambda.SCORE_CONTENT);
        TAP_STYLE = ComposableLambdaKt.composableLambdaInstance(1517017955, false, ContentBlocks.TAP_CONTENT);
        TIMER_STYLE = ComposableLambdaKt.composableLambdaInstance(-436759277, false, ContentBlocks.TIMER_CONTENT);
        BUTTON_STYLE = ComposableLambdaKt.composableLambdaInstance(-333264760, false, ContentBlocks.BUTTON_CONTENT);
        FOOTER_STYLE = ComposableLambdaKt.composableLambdaInstance(-280605705, false, ContentBlocks.FOOTER_CONTENT);
    }
}
