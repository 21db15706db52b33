/*
 * Composable content taking a Boolean that renders one multi-select item row. It passes the
 * captured toggle state, item sets, selection and callback to MultiSelectItemRow, together with a
 * nested slot built from MultiSelectContentSlot.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import com.zalvovik.testapp.ui.common.MultiSelectComposables;
import com.zalvovik.testapp.ui.common.MultiSelectSelection;
import java.util.List;
import java.util.Set;

public final class SelectionBarContent implements kotlin.jvm.functions.Function3 {
    public final androidx.compose.ui.state.ToggleableState $scaffoldScope;
    public final Set $items;
    public final Set $selected;
    public final MultiSelectSelection $currentSelection;
    public final kotlin.jvm.functions.Function1 $onItemSelected;
    public final ComposableLambda $itemContent;
    public final List $contentSlots;
    public final Set $expandedGroups;

    public SelectionBarContent(androidx.compose.ui.state.ToggleableState scaffoldScope, Set items, Set selected, MultiSelectSelection currentSelection, kotlin.jvm.functions.Function1 onItemSelected, ComposableLambda itemContent, List contentSlots, Set expandedGroups) {
        this.$scaffoldScope = scaffoldScope;
        this.$items = items;
        this.$selected = selected;
        this.$currentSelection = currentSelection;
        this.$onItemSelected = onItemSelected;
        this.$itemContent = itemContent;
        this.$contentSlots = contentSlots;
        this.$expandedGroups = expandedGroups;
    }

    @Override
    public final Object invoke(Object value, Object composerArg, Object changedArg) {
        ((Boolean) value).booleanValue();
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Skips only when the masked flags equal 16 and the composer reports skipping; any other
        // combination renders the row again.
        if ((intValue & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // composableLambda with a composer remembers the slot under its key in this
            // composition, so later recompositions reuse one instance and update its block. The
            // captured itemContent is cast to Function6, one of the interfaces ComposableLambda
            // implements, and is passed along with the content slots, expanded groups and selected
            // set.
            MultiSelectComposables.MultiSelectItemRow(false, this.$scaffoldScope, this.$items, this.$selected, (kotlin.jvm.functions.Function3) ComposableLambdaKt.composableLambda(composer, -177781591, true, new MultiSelectContentSlot(1, (kotlin.jvm.functions.Function6) this.$itemContent, this.$contentSlots, this.$expandedGroups, this.$selected)), null, this.$currentSelection, this.$onItemSelected, composer, 24582, 32);
        }
        return kotlin.Unit.INSTANCE;
    }
}
