package app.ui.components;

/**
 * Holds a single shared text composable lambda, built once at class load.
 */
public abstract class TextContentHolder {

    public static final k0.a_2 textContent;

    static {
        textContent = new k0.a_2(264182997, ComposableSingletons.textContent, false);
    }
}
