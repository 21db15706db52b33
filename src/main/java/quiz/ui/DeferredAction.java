/*
 * A two-argument callback that takes a Composer and whose behaviour depends on a kind code, set by
 * whichever constructor built it. Kind 0 renders through FeaturePicker with the stored title,
 * items and click handler; the second invoke argument is ignored.
 */
package quiz.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.List;

public final class DeferredAction implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final List items;
    public final kotlin.jvm.functions.Function1 onClick;
    public final String title;

    /**
     * Sets kind 0. The trailing int parameter is accepted but not stored.
     */
    public DeferredAction(String str, List list, kotlin.jvm.functions.Function1 function1, int i) {
        this.kind = 0;
        this.title = str;
        this.items = list;
        this.onClick = function1;
    }

    /**
     * Sets kind 1. Its parameter order, with the list first, keeps its signature distinct from the
     * other constructor.
     */
    public DeferredAction(List list, String str, kotlin.jvm.functions.Function1 function1, int i) {
        this.kind = 1;
        this.items = list;
        this.title = str;
        this.onClick = function1;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        Composer composer = (Composer) obj1;
        switch (this.kind) {
            case 0:
                // Change flags are rebuilt from the constant 1 rather than taken from the caller's
                // second argument.
                android.support.v4.media.session.b.FeaturePicker(RecomposeScopeImplKt.updateChangedFlags(1), composer, this.title, this.items, this.onClick);
                return kotlin.Unit.INSTANCE;
            // Kind 1 (the default), which nothing constructs, stands in DeferredActionParts.java.
            default:
                throw new IllegalArgumentException("DeferredAction kind " + this.kind + " has no branch");
        }
    }
}
