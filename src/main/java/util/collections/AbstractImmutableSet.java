/*
 * Set base class whose size() always delegates to the subclass's computeSize(); its int
 * constructor ignores its argument.
 */
package util.collections;

import java.util.AbstractSet;
import java.util.Set;

import kotlin.jvm.internal.markers.KMutableSet;

public abstract class AbstractImmutableSet extends AbstractSet<Object> implements Set<Object>, KMutableSet {
    public AbstractImmutableSet() {}

    public abstract int computeSize();

    @Override
    public final int size() {
        return computeSize();
    }

    public AbstractImmutableSet(int flag) {}
}
