/*
 * Restart lambda for the category picker. When Compose re-runs this scope, it calls CategoryPicker
 * again with the same captured modifier, insets, purchase state, layout spec, index and list.
 */
package app.purchase.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import catalog.CategoryIndex;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.Modifier;
import quiz.compose.QuizComposeHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SignsContentLambda implements Function2 {
    public final PurchaseScreenState actions;
    public final java.util.List callback;
    public final ListLayoutSpec flags;
    /**
     * Changed flags from the first call, reused so the re-run sees the same parameter state.
     */
    public final int changed;
    public final Modifier layout;
    public final CategoryIndex categoryIndex;
    public final PaddingValues insets;

    public SignsContentLambda(Modifier modifierCompanion, PaddingValues windowInsets, PurchaseScreenState purchaseScreenState, ListLayoutSpec listLayoutSpec, CategoryIndex index, java.util.List list, int i) {
        this.layout = modifierCompanion;
        this.insets = windowInsets;
        this.actions = purchaseScreenState;
        this.flags = listLayoutSpec;
        this.categoryIndex = index;
        this.callback = list;
        this.changed = i;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        Composer composer = (Composer) obj;
        // Setting bit 0 forces the re-run to recompose rather than skip. updateChangedFlags then
        // adjusts the flags for a restarted call.
        int intValue = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        QuizComposeHelpers.CategoryPicker(this.layout, this.insets, this.actions, this.flags, this.categoryIndex, this.callback, composer, intValue);
        return Unit.INSTANCE;
    }
}
