/*
 * Stores the twelve arguments of a ShopUtils.CardLayout call. When invoked with a Composer, it
 * calls CardLayout again with them in the same order, inserting the composer and an adjusted
 * change mask before the final int. Constructor parameter names do not match the field names: for
 * example, color lands in onClick and padding2 in flags. Match by position when changing either
 * side.
 */
package app.firebase.decode;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.compose.ContentLambda;
import app.layout.LayoutInsets;
import app.shop.ShopUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DailyStatsRenderer implements Function2 {
    public final int first;
    public final int second;
    public final int third;
    public final int fourth;
    public final float weight;
    public final boolean enabled;
    public final LayoutInsets modifier;
    public final Function3 onClick;
    public final ContentLambda colorA;
    public final ContentLambda colorB;
    public final int flags;
    public final int extra;

    public DailyStatsRenderer(int title, int value1, int value2, int value3, float weight, boolean enabled, LayoutInsets modifier, Function3 color, ContentLambda greenColor, ContentLambda defaultTextColor, int padding2, int padding1) {
        this.first = title;
        this.second = value1;
        this.third = value2;
        this.fourth = value3;
        this.weight = weight;
        this.enabled = enabled;
        this.modifier = modifier;
        this.onClick = color;
        this.colorA = greenColor;
        this.colorB = defaultTextColor;
        this.flags = padding2;
        this.extra = padding1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The second argument must be a non-null Integer, since getClass on null throws, and its
        // value is unused. flags gets bit 0 set before updateChangedFlags, so 4 becomes 5; extra
        // is forwarded as is.
        int i = flags | 1;
        Function3 function3 = onClick;
        ContentLambda secondColor = colorB;
        int extra1 = extra;

        // Re-runs the composable with the stored arguments.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(i);
        ShopUtils.CardLayout(first, second, third, fourth, weight, enabled, modifier, function3, colorA, secondColor, composer, changedFlags, extra1);
        return Unit.INSTANCE;
    }
}
