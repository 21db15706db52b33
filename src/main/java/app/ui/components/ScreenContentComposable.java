/*
 * Carries the arguments of one of two composable calls and replays it with the Composer given to
 * invoke; the constructor used fixes $r8$classId. Id 0 replays TextFieldHelpers.TextField and id 1
 * replays ScreenComposables.ScreenLayout. The same untyped fields hold different values in each
 * mode, and invoke casts them back by id, so a field read under the wrong id would fail its cast.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.core.SessionStore;
import app.material.TextFieldColors;
import app.purchase.ui.SimpleLayoutSpec;
import app.quiz.QuizUiState;
import app.screens.ScreenComposables;
import app.shapes.SheetState;
import app.textfields.TextFieldHelpers;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentComposable implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $$default;
    /**
     * Under id 0 this holds TextFieldColors; under id 1 it holds the onSelect Function1.
     */
    public final /* synthetic */ Object $colors;
    public final /* synthetic */ Object $content;
    public final /* synthetic */ Object $leading;
    public final /* synthetic */ Modifier $modifier;
    public final /* synthetic */ float $spacing;
    public final /* synthetic */ Object $state;
    public final /* synthetic */ Object $store;
    public final /* synthetic */ Object $trailing;

    /**
     * This constructor selects id 0: content, leading and trailing are ComposableLambda values,
     * and every argument lands in the field named after it.
     */
    public ScreenContentComposable(ComposableLambda content, Modifier modifier, ComposableLambda leading, ComposableLambda trailing, float spacing, SheetState state, TextFieldColors colors, SessionStore store, int changed, int defaults) {
        this.$r8$classId = 0;
        this.$content = content;
        this.$modifier = modifier;
        this.$leading = leading;
        this.$trailing = trailing;
        this.$spacing = spacing;
        this.$state = state;
        this.$colors = colors;
        this.$store = store;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The lowest bit is set on the stored mask before updateChangedFlags, so 2 becomes
                // 3; $$default passes through.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                TextFieldHelpers.TextField((ComposableLambda) this.$content, this.$modifier, (ComposableLambda) this.$leading, (ComposableLambda) this.$trailing, this.$spacing, (SheetState) this.$state, (TextFieldColors) this.$colors, (SessionStore) this.$store, composer, changed, this.$$default);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Id 1 reads $content as QuizUiState, $leading as SimpleLayoutSpec and $trailing
                // as the labels Map.
                ScreenComposables.ScreenLayout((QuizUiState) this.$content, this.$modifier, this.$spacing, (SimpleLayoutSpec) this.$leading, (Map) this.$trailing, (Map) this.$state, (Function1) this.$colors, (Function1) this.$store, composer2, changed2, this.$$default);
                return Unit.INSTANCE;
        }
    }

    /**
     * This constructor selects id 1 and spreads its arguments over the id-0 field names: uiState
     * in $content, layoutSpec in $leading, labels in $trailing, values in $state, onSelect in
     * $colors and onChange in $store.
     */
    public ScreenContentComposable(QuizUiState uiState, Modifier modifier, float spacing, SimpleLayoutSpec layoutSpec, Map labels, Map values, Function1 onSelect, Function1 onChange, int changed, int defaults) {
        this.$r8$classId = 1;
        this.$content = uiState;
        this.$modifier = modifier;
        this.$spacing = spacing;
        this.$leading = layoutSpec;
        this.$trailing = labels;
        this.$state = values;
        this.$colors = onSelect;
        this.$store = onChange;
        this.$$changed = changed;
        this.$$default = defaults;
    }
}
