package app.misato.ui;

public abstract class StyleTokens {
    public static final k0.a_2 TITLE_STYLE;
    public static final k0.a_2 BODY_STYLE;
    public static final k0.a_2 CAPTION_STYLE;
    public static final k0.a_2 HINT_STYLE;
    public static final k0.a_2 ERROR_STYLE;
    public static final k0.a_2 LABEL_STYLE;
    public static final k0.a_2 SCORE_STYLE;
    public static final k0.a_2 TAP_STYLE;
    public static final k0.a_2 TIMER_STYLE;
    public static final k0.a_2 BUTTON_STYLE;
    public static final k0.a_2 FOOTER_STYLE;

    static {
        TITLE_STYLE = new k0.a_2(495302599, ContentBlocks.TITLE_CONTENT, false);
        BODY_STYLE = new k0.a_2(-1177452169, ContentBlocks.BODY_CONTENT, false);
        // Three of these tokens use ScreenContentLambda kinds, not ContentBlocks: 2 for caption, 1
        // for label and 0 for score.
        CAPTION_STYLE = new k0.a_2(855576323, ScreenContentLambda.CAPTION_CONTENT, false);
        HINT_STYLE = new k0.a_2(-559008856, ContentBlocks.HINT_CONTENT, false);
        ERROR_STYLE = new k0.a_2(527950694, ContentBlocks.ERROR_CONTENT, false);
        LABEL_STYLE = new k0.a_2(246881857, ScreenContentLambda.LABEL_CONTENT, false);
        SCORE_STYLE = new k0.a_2(-1357122016, ScreenContentLambda.SCORE_CONTENT, false);
        TAP_STYLE = new k0.a_2(1517017955, ContentBlocks.TAP_CONTENT, false);
        TIMER_STYLE = new k0.a_2(-436759277, ContentBlocks.TIMER_CONTENT, false);
        BUTTON_STYLE = new k0.a_2(-333264760, ContentBlocks.BUTTON_CONTENT, false);
        FOOTER_STYLE = new k0.a_2(-280605705, ContentBlocks.FOOTER_CONTENT, false);
    }
}
