/*
 * Value pairing the list layout spec with the detail layout spec. Its equality, hashing and text
 * form are all built from both parts.
 */
package app.purchase.ui;

public final class SignsFeatureSetup {
    public final SimpleLayoutSpec detailLayoutType;
    public final ListLayoutSpec listLayoutType;

    /**
     * Both specs must be non-null, because equals and hashCode call methods on them directly.
     */
    public SignsFeatureSetup(final ListLayoutSpec listLayoutType, final SimpleLayoutSpec detailLayoutType) {
        this.listLayoutType = listLayoutType;
        this.detailLayoutType = detailLayoutType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SignsFeatureSetup)) return false;
        SignsFeatureSetup signsFeatureSetup = (SignsFeatureSetup) other;
        if (!this.listLayoutType.equals(signsFeatureSetup.listLayoutType)) return false;
        if (!this.detailLayoutType.equals(signsFeatureSetup.detailLayoutType)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final ListLayoutSpec listLayoutSpec = this.listLayoutType;
        int hashCode = listLayoutSpec.hashCode();
        // Combines the parts as hash(list) * 31 + hash(detail), which stays consistent with equals
        // comparing both parts.
        return (hashCode * 31) + this.detailLayoutType.hashCode();
    }

    @Override
    public String toString() {
        return "SignsFeatureClientSetup(listLayoutType=" + this.listLayoutType + ", detailLayoutType=" + this.detailLayoutType + ")";
    }
}
