/*
 * Holds the arguments of one TypedButton call in generically typed fields and replays it with the
 * Composer handed to invoke. The single constructor sets $r8$classId to 0 and fills the fields.
 * Invoke casts each field back to the type the constructor received, so the two must agree on
 * which field carries which argument.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import androidx.compose.material3.ButtonColors;
import components.ButtonType;
import app.ui2.AppUtils;

import com.zalvovik.testapp.ui.common.MultiSelectComposables;
import com.zalvovik.testapp.ui.common.MultiSelectSelection;

import java.util.Map;
import java.util.Set;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DispatchComposable implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $$default;
    public final /* synthetic */ Function $callback;
    public final /* synthetic */ Object $content;
    public final /* synthetic */ Object $decoration;
    public final /* synthetic */ boolean $enabled;
    public final /* synthetic */ Object $modifier;
    public final /* synthetic */ Object $selection;
    public final /* synthetic */ Object $source;
    public final /* synthetic */ Object $target;

    public DispatchComposable(ButtonType style, Function0 onClick, Modifier modifier, boolean enabled, ButtonColors colors, IconPosition buttonContent, Function3 callback, ComposableLambda content, int changed, int defaults) {
        this.$r8$classId = 0;
        // Field roles are fixed here: $target keeps the ButtonType, $source the onClick,
        // $decoration the ButtonColors and $selection the IconPosition, matching the casts in
        // invoke.
        this.$target = style;
        this.$source = onClick;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$decoration = colors;
        this.$selection = buttonContent;
        this.$callback = callback;
        this.$content = content;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Sets the lowest bit of the stored mask before updateChangedFlags, so 4 becomes
                // 5; $$default is passed on as stored.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                android.support.v4.media.session.b.TypedButton((ButtonType) this.$target, (Function0) this.$source, (Modifier) this.$modifier, this.$enabled, (ButtonColors) this.$decoration, (IconPosition) this.$selection, (Function3) this.$callback, (ComposableLambda) this.$content, composer, changed, this.$$default);
                return Unit.INSTANCE;
            default:
                // Any id other than 0 ends in an IllegalArgumentException whose message names the
                // id, instead of a call with mismatched casts.
                throw new IllegalArgumentException("DispatchComposable class id " + this.$r8$classId + " has no branch");
        }
    }
}
