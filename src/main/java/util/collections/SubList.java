/*
 * Read-only, random-access view of a slice of another ReadOnlyList that maps each index onto the
 * source by adding the start offset.
 */
package util.collections;

import java.util.RandomAccess;

import app.text.TypeNames;
import app.ui4.AuthUtils;

public final class SubList extends ReadOnlyList implements RandomAccess {
    public final ReadOnlyList source;
    public final int offset;
    public final int size;

    public SubList(ReadOnlyList readOnlyList, int fromIndex, int toIndex) {
        super(0);
        this.source = readOnlyList;
        this.offset = fromIndex;
        // The range is checked against the source size before size is set. For example, fromIndex
        // 2 and toIndex 5 give size 3, and get(0) reads source.get(2).
        AuthUtils.checkFromToRange(fromIndex, toIndex, readOnlyList.getSize());
        this.size = toIndex - fromIndex;
    }

    @Override // util.collections.ReadOnlyList
    public final Object get(int index) {
        int currentSize = this.size;
        // Only 0 to size-1 are accepted, so the view never reaches source elements past toIndex,
        // even when the source has them.
        if (index >= 0 && index < currentSize) {
            return this.source.get(this.offset + index);
        }
        throw new IndexOutOfBoundsException(TypeNames.format("index: ", index, currentSize, ", size: "));
    }

    @Override // util.collections.ReadOnlyList
    public final int getSize() {
        return this.size;
    }
}
