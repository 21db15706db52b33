/*
 * Each invocation forwards exactly one selection value to the captured handler and returns Unit,
 * discarding whatever the handler returns.
 */
package app.ui.components;

import com.zalvovik.testapp.ui.common.MultiSelectSelection;

/**
 * Action that reports a selection change. Variant 0 sends Some wrapping kotlin.collections.SetsKt.emptySet(), and any other
 * variant sends All.
 */
public final class SelectionChangeAction implements kotlin.jvm.functions.Function0 {
    public final int $variant;
    public final kotlin.jvm.functions.Function1 $onSelected;

    public SelectionChangeAction(kotlin.jvm.functions.Function1 onSelected, int variant) {
        this.$variant = variant;
        this.$onSelected = onSelected;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                // A new Some is allocated on every call, while the default branch passes the same
                // All instance each time.
                this.$onSelected.invoke(new MultiSelectSelection.Some(kotlin.collections.SetsKt.emptySet()));
                return kotlin.Unit.INSTANCE;
            default:
                this.$onSelected.invoke(MultiSelectSelection.All.INSTANCE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
