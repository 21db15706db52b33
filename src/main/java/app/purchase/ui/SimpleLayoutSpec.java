/*
 * Immutable value describing the detail layout: the minimum header image height, the placeholder
 * image height in dp, and whether category descriptions are shown. It is built from a bit mask and
 * compared by value.
 */
package app.purchase.ui;

import text.StringBuilders;

public final class SimpleLayoutSpec {
    public final float headerMinImageHeight;
    public final float placeHolderImageHeight;
    public final boolean showCategoryDescription;

    /**
     * The mask picks the defaults. If bit 1 is set, the header height is 200; otherwise it is NaN.
     * The placeholder is always 200. If bit 4 is clear, descriptions are shown. For example, 1
     * gives (200, 200, true), 5 gives (200, 200, false) and 0 gives (NaN, 200, true).
     */
    public SimpleLayoutSpec(int i) {
        float f = 200;
        f = (i & 1) != 0 ? f : Float.NaN;
        float f2 = 200;
        boolean z = (i & 4) == 0;
        this.headerMinImageHeight = f;
        this.placeHolderImageHeight = f2;
        this.showCategoryDescription = z;
    }

    @Override
    public final boolean equals(java.lang.Object obj) {
        if (this != obj) {
            if (obj instanceof SimpleLayoutSpec) {
                SimpleLayoutSpec other = (SimpleLayoutSpec) obj;
                // Heights are compared as Dp values are (Float.compare), so a NaN height equals
                // itself.
                if (Float.compare(this.headerMinImageHeight, other.headerMinImageHeight) == 0
                        && Float.compare(this.placeHolderImageHeight, other.placeHolderImageHeight) == 0
                        && this.showCategoryDescription == other.showCategoryDescription) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same multiplier-31 mix as ListLayoutSpec, over header height, placeholder
        // height and the flag, in that order.
        return Boolean.hashCode(this.showCategoryDescription) + (Float.hashCode(this.placeHolderImageHeight) + Float.hashCode(this.headerMinImageHeight) * 31) * 31;
    }

    @Override
    public final String toString() {
        // Heights are printed with a ".dp" suffix, for example "headerMinImageHeight=200.0.dp",
        // and a NaN height prints as "NaN.dp".
        return StringBuilders.of("Simple(headerMinImageHeight=", this.headerMinImageHeight + ".dp", ", placeHolderImageHeight=", this.placeHolderImageHeight + ".dp", ", showCategoryDescription=")
                .append(this.showCategoryDescription).append(")").toString();
    }
}
