/*
 * Builds the Compose content for a view container in two nested layers chosen by $r8$classId. Id 1
 * draws AppTheme and hands it a composableLambda that wraps a new instance with id 0. Id 0 then
 * draws AppComposeView with the same container, ComposeView and content, so one set of captured
 * values flows from the themed outer layer to the inner screen.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import android.view.ViewGroup;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.ComposeView;

import app.screens.ScreenComposables;
import theme.ThemeComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentWrapper implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ ComposeView $composeView;
    public final /* synthetic */ ViewGroup $container;
    public final /* synthetic */ ComposableLambda $content;

    public ComposeContentWrapper(ViewGroup container, ComposeView composeView, ComposableLambda content, int classId) {
        this.$r8$classId = classId;
        this.$container = container;
        this.$composeView = composeView;
        this.$content = content;
    }

    private final Unit invoke$lambda$0(Composer composer, int changed) {
        // The body is skipped only when the low two flag bits equal 2 and the composer reports
        // skipping. With changed 2 and skipping on, the group is skipped; with changed 3, or with
        // skipping off, the body runs.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // reads a static field of ComposeView; the value itself is unused
            int stable = ComposeView.y;
            ScreenComposables.AppComposeView(this.$container, this.$composeView, this.$content, composer, 64);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private final Unit invoke$lambda$1(Composer composer, int changed) {
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // A new id-0 wrapper is built on each run of this branch, under a fixed key so
            // composableLambda matches the same group every time.
            ThemeComposables.AppTheme(48, composer, ComposableLambdaKt.composableLambda(composer, -595447960, true, new ComposeContentWrapper(this.$container, this.$composeView, this.$content, 0)), false);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                return invoke$lambda$0((Composer) obj, ((Number) obj2).intValue());
            default:
                return invoke$lambda$1((Composer) obj, ((Number) obj2).intValue());
        }
    }
}
