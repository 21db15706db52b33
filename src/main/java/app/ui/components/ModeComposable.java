/*
 * Replays one of three single-text composables, chosen by $mode, with the stored title and the
 * Composer from invoke.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModeComposable implements Function2 {
    public final /* synthetic */ int $mode;
    public final /* synthetic */ String $title;

    /**
     * The changed argument is not kept; every branch passes updateChangedFlags(1) instead.
     */
    public ModeComposable(String title, int changed, int mode) {
        this.$mode = mode;
        this.$title = title;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.$mode;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Mode 0 calls ShopButton and mode 1 calls LoadingText. Any other value, such as 2 or -1,
        // calls ShareButton.
        switch (mode) {
            case 0:
                android.support.v4.media.session.b.ShopButton(this.$title, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                android.support.v4.media.session.b.LoadingText(this.$title, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                android.support.v4.media.session.b.ShareButton(this.$title, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
