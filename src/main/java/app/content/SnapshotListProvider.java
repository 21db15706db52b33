/*
 * Returns a new list copied from a SignCategory's signReferences each time it is invoked. The case
 * 0 branch and the default branch do the same work, so caseIndex never changes the result.
 */
package app.content;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;

public final class SnapshotListProvider implements Function0 {
    public final int caseIndex;
    public final SignCategory owner;

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                return CollectionsKt.toList((Iterable)owner.signReferences);
            }
            default:
                return CollectionsKt.toList((Iterable)owner.signReferences);
        }
    }

    public SnapshotListProvider(SignCategory owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }
}
