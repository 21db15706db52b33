package app.ui.components;

/**
 * Holds shared primary and secondary button content lambdas. Both are created at class load.
 */
public abstract class ButtonContentHolder {

    public static final k0.a_2 primaryContent;

    public static final k0.a_2 secondaryContent;

    static {
        primaryContent = new k0.a_2(-1186184265, ButtonSlotContent.primaryContent, false);
        secondaryContent = new k0.a_2(-684117874, ButtonSlotContent.secondaryContent, false);
    }
}
