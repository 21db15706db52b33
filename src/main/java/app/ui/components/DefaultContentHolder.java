package app.ui.components;

/**
 * Holds one shared composable lambda. A second lambda is built here and then discarded.
 */
public abstract class DefaultContentHolder {

    public static final k0.a_2 defaultContent;

    static {
        new k0.a_2(1073651838, ComposableSingletons.alternateContent, false);
        defaultContent = new k0.a_2(1865605724, ButtonSlotContent.defaultContent, false);
    }
}
