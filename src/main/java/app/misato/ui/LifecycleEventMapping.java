/*
 * Builds a table indexed by Lifecycle.Event ordinal that maps ON_START to 1, ON_STOP to 2 and
 * every other event to 0.
 */
package app.misato.ui;

import androidx.lifecycle.Lifecycle;

/**
 * Maps lifecycle events to switch case indices.
 */
public abstract class LifecycleEventMapping {
    public static final int[] EVENT_SWITCH_MAP;

    static {
        int[] map = new int[Lifecycle.Event.values().length];
        // A constant missing at runtime leaves its slot at 0.
        try {
            map[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        EVENT_SWITCH_MAP = map;
    }
}
