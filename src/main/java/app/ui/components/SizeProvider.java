/*
 * Supplies a scroll measure from the held ScrollMetrics as a boxed Float: id 0 gives the current
 * offset, and any other id gives the distance left to maxOffset.
 */
package app.ui.components;

import app.scroll.ScrollMetrics;

import kotlin.jvm.functions.Function0;

public final class SizeProvider implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ ScrollMetrics $state;

    public /* synthetic */ SizeProvider(ScrollMetrics state, int classId) {
        this.$r8$classId = classId;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return Float.valueOf(this.$state.offset.getFloatValue());
            default:
                // For example, maxOffset 300 and offset 120 give 180; when both are equal the
                // result is 0.
                return Float.valueOf(this.$state.maxOffset.getFloatValue() - this.$state.offset.getFloatValue());
        }
    }
}
