/*
 * Lookup table from Lifecycle.Event ordinal to a switch index: ON_START maps to 1, ON_STOP to 2,
 * and every other event stays 0.
 */
package app.ui.components;

import androidx.lifecycle.Lifecycle;

public abstract /* synthetic */ class LifecycleStateMapping {
    public static final /* synthetic */ int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        try {
            mapping[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
