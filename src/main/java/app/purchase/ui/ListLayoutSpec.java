package app.purchase.ui;

import app.compose.ComposerUtils;
import app.density.UseCase;
import text.StringBuilders;

/**
 * List layout values: image height and width in dp, plus whether category descriptions show.
 */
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
                if (UseCase.dpEquals(this.imageHeight, other.imageHeight)
                        && UseCase.dpEquals(this.imageWidth, other.imageWidth)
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
        // Same hash scheme as SimpleLayoutSpec, over height, width and flag.
        return Boolean.hashCode(this.showCategoryDescription) + ComposerUtils.hashCombine(this.imageWidth, Float.hashCode(this.imageHeight) * 31, 31);
    }

    @Override
    public final String toString() {
        return StringBuilders.of("List(imageHeight=", UseCase.dpToString(this.imageHeight), ", imageWidth=", UseCase.dpToString(this.imageWidth), ", showCategoryDescription=")
                .append(this.showCategoryDescription).append(")").toString();
    }
}
