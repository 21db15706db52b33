package app.ui.components;

/**
 * Holds a single shared separator content lambda, built once at class load.
 */
public abstract class DividerContentHolder {

    public static final k0.a_2 separatorContent;

    static {
        separatorContent = new k0.a_2(-1782033870, ComposableSingletons.separatorContent, false);
    }
}
