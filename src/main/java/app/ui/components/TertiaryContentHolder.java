package app.ui.components;

/**
 * Holds shared slot lambdas for title, subtitle, icon, trailing, action and bottom content.
 */
public abstract class TertiaryContentHolder {

    public static final k0.a_2 actionContent;

    public static final k0.a_2 bottomContent;

    public static final k0.a_2 iconContent;

    public static final k0.a_2 subtitleContent;

    public static final k0.a_2 titleContent;

    public static final k0.a_2 trailingContent;

    static {
        titleContent = new k0.a_2(227895495, ButtonSlotContent.titleContent, false);
        subtitleContent = new k0.a_2(2009104458, ButtonSlotContent.subtitleContent, false);
        iconContent = new k0.a_2(-103838214, ButtonSlotContent.iconContent, false);
        trailingContent = new k0.a_2(-753335140, ButtonSlotContent.trailingContent, false);
        actionContent = new k0.a_2(54298436, SubcomposeImageContent.actionContent, false);
        bottomContent = new k0.a_2(1481248974, SubcomposeImageContent.bottomContent, false);
        // These two lambdas are constructed but never kept, so only their construction side
        // effects remain.
        new k0.a_2(1885648279, SubcomposeImageContent.spareContent, false);
        new k0.a_2(-1531335900, ComposableSingletons.extraContent, false);
    }
}
