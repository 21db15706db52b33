/*
 * List base class that leaves size and element lookup to subclasses through computeSize and
 * elementAt; size() always returns computeSize(). The int constructor ignores its argument.
 */
package util.collections;

import java.util.AbstractList;
import java.util.List;

import kotlin.jvm.internal.markers.KMutableList;

public abstract class AbstractImmutableList extends AbstractList<Object> implements List<Object>, KMutableList {
    public AbstractImmutableList() {}

    public abstract int computeSize();

    public abstract Object elementAt(int index);

    @Override
    public final Object remove(int index) {
        return elementAt(index);
    }

    @Override
    public final int size() {
        return computeSize();
    }

    public AbstractImmutableList(int flag) {}
}
