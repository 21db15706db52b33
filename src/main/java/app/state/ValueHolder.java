/*
 * Subclass of g_2 adding a mutable long, forwarding its int argument upward.
 */
package app.state;

import C2.g_2;

public final class ValueHolder extends g_2 {
    public long value;

    public ValueHolder(int i) {
        super(i);
    }
}
