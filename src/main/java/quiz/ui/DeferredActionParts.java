// Kind 1 (the default) of DeferredAction: the second renderer, nc.A_2.k, a composable that is not
// in the tree. Nothing constructs kind 1 (only b.FeaturePicker builds kind 0). Kept out of the build.
package quiz.ui;

final class DeferredActionParts {
    public final Object invoke(Object obj1, Object obj2) {
        switch (this.kind) {
            // Every kind other than 0 uses this branch.
            default:
                nc.A_2.k(RecomposeScopeImplKt.updateChangedFlags(1), composer, this.title, this.items, this.onClick);
                return kotlin.Unit.INSTANCE;
        }
    }
}
