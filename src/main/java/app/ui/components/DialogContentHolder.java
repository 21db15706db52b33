package app.ui.components;

/**
 * Holds a single shared dialog content lambda, built once at class load.
 */
public abstract class DialogContentHolder {

    public static final k0.a_2 dialogContent;

    static {
        dialogContent = new k0.a_2(-1821533250, ButtonSlotContent.dialogContent, false);
    }
}
