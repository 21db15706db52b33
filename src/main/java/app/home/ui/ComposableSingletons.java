package app.home.ui;


public abstract class ComposableSingletons {
    public static final a_2 closeIconLambda;
    public static final a_2 previewLambda;

    static {
        CloseIconContent closeIcon = CloseIconContent.INSTANCE;
        // Each wrapper gets its own fixed integer key; the three keys are all different.
        closeIconLambda = new a_2(-629027754, closeIcon, false);
        HomeButtonContent buttonWithIcon = HomeButtonContent.BUTTON_WITH_ICON;
        previewLambda = new a_2(-99719047, buttonWithIcon, false);
        HomeButtonContent button = HomeButtonContent.BUTTON;
        new a_2(-1491648992, button, false);
    }
}
