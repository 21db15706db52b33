package app.ui.components;

/**
 * Composable lambda that re-invokes SheetFrame with the captured paddings and content; the changed
 * argument is read and ignored, and fixed flags are passed instead.
 */
public final class SizedContentLambda implements zc.e_2 {
    public final float $startPadding;
    public final float $topPadding;
    public final k0.a_2 $content;

    public SizedContentLambda(float startPadding, float topPadding, k0.a_2 content, int changed) {
        this.$startPadding = startPadding;
        this.$topPadding = topPadding;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        c0.p_2 composer = (c0.p_2) composerArg;
        ((Number) changedArg).intValue();
        // The flags are always X(385), whatever the caller passes, so recomposition skipping does
        // not depend on the caller's changed mask.
        SheetKt.SheetFrame(this.$startPadding, this.$topPadding, this.$content, composer, c0.d_2.X(385));
        return mc.D_2.a;
    }
}
