/*
 * Immutable value describing the list layout: image height and width in dp and whether category
 * descriptions are shown. It provides value equality, hashing and a readable text form.
 */
package app.purchase.ui;

import text.StringBuilders;

public final class ListLayoutSpec {
    public final float imageHeight;
    public final float imageWidth;
    public final boolean showCategoryDescription;

    public ListLayoutSpec(float f, float f2, boolean z) {
        this.imageHeight = f;
        this.imageWidth = f2;
        this.showCategoryDescription = z;
    }

    @Override
    public final boolean equals(java.lang.Object obj) {
        if (this != obj) {
            if (obj instanceof ListLayoutSpec) {
                ListLayoutSpec other = (ListLayoutSpec) obj;
                // Float.compare makes a NaN size equal to itself and keeps 0.0 distinct from -0.0.
                // This matches how Float.hashCode treats the same values, so equal objects hash
                // equally.
                if (Float.compare(this.imageHeight, other.imageHeight) == 0
                        && Float.compare(this.imageWidth, other.imageWidth) == 0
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
        // Mixes with a multiplier of 31: ((hash(height) * 31 + hash(width)) * 31) + hash(flag).
        return Boolean.hashCode(this.showCategoryDescription) + (Float.hashCode(this.imageWidth) + Float.hashCode(this.imageHeight) * 31) * 31;
    }

    @Override
    public final String toString() {
        // Sizes are printed with a ".dp" suffix; for example, a height of 72 gives
        // "imageHeight=72.0.dp".
        return StringBuilders.of("List(imageHeight=", this.imageHeight + ".dp", ", imageWidth=", this.imageWidth + ".dp", ", showCategoryDescription=")
                .append(this.showCategoryDescription).append(")").toString();
    }
}
