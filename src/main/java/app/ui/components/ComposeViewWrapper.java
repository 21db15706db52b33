/*
 * Replays a hostSheetView call with the captured container, ComposeView, minimum height, header
 * flag and content, using the Composer passed to invoke. $content is stored as a ComposableLambda
 * and cast to Function2 at the call, the type hostSheetView is given.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import android.view.ViewGroup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.platform.ComposeView;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeViewWrapper implements Function2 {
    public final /* synthetic */ ComposeView $composeView;
    public final /* synthetic */ ViewGroup $container;
    public final /* synthetic */ ComposableLambda $content;
    public final /* synthetic */ float $minHeight;
    public final /* synthetic */ boolean $useLargeHeader;

    /**
     * The changed argument is dropped; invoke always passes the fixed value 65 through
     * updateChangedFlags.
     */
    public ComposeViewWrapper(ViewGroup container, ComposeView composeView, float minHeight, boolean useLargeHeader, ComposableLambda content, int changed) {
        this.$container = container;
        this.$composeView = composeView;
        this.$minHeight = minHeight;
        this.$useLargeHeader = useLargeHeader;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        SheetKt.hostSheetView(this.$container, this.$composeView, this.$minHeight, this.$useLargeHeader, (Function2) this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(65));
        return Unit.INSTANCE;
    }
}
