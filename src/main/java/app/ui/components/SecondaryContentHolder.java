package app.ui.components;

/**
 * Holds shared header, footer and empty-state composable lambdas. Each is built once in the static
 * initializer.
 */
public abstract class SecondaryContentHolder {

    public static final k0.a_2 emptyContent;

    public static final k0.a_2 footerContent;

    public static final k0.a_2 headerContent;

    static {
        headerContent = new k0.a_2(-1947646190, ButtonSlotContent.headerContent, false);
        footerContent = new k0.a_2(-470176770, ButtonSlotContent.footerContent, false);
        emptyContent = new k0.a_2(-1339697478, ButtonSlotContent.emptyContent, false);
    }
}
