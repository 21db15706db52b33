/*
 * One composable body shared by four singletons and chosen by kind. Kinds 0 and 2 draw a Text from
 * a string resource. Kinds 1 and 3 draw the icon from BindingAdapters, using another string
 * resource as its description.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import binding.BindingAdapters;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;



public final class SlotLambda implements Function2 {
    public static final SlotLambda INSTANCE = new SlotLambda(0);
    public static final SlotLambda contentBody = new SlotLambda(1);
    public static final SlotLambda titleBody = new SlotLambda(2);
    public static final SlotLambda iconBody = new SlotLambda(3);
    /**
     * Selects the branch in invoke; any value other than 0 or 2 gets the icon.
     */
    public final int kind;

    public SlotLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The second argument is Compose's changed bitmask, and only its low two bits are tested
        // here.
        Composer composer = (Composer) object;
        // Skip when nothing changed and the composer allows skipping.
        if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        switch (kind) {
            case 0:
            case 2:
                material.Texts.INSTANCE.text(StringResources_androidKt.stringResource(2132017519, composer, 0), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                break;
            default:
                material.Icons.INSTANCE.icon(BindingAdapters.getIcon(), StringResources_androidKt.stringResource(2132017201, composer, 0), null, 0L, composer, 0, 12);
                break;
        }
        return Unit.INSTANCE;
    }
}
