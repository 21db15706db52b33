package app.ui.components;

/**
 * Holds a single shared placeholder composable lambda, built once at class load.
 */
public abstract class PlaceholderContentHolder {

    public static final k0.a_2 placeholderContent;

    static {
        placeholderContent = new k0.a_2(1107193759, ComposableSingletons.placeholderContent, false);
    }
}
