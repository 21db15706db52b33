/*
 * Progress item with a title and a description resource id, either of which may be null;
 * getTitleRes returns the title as given.
 */
package app.home;

import java.util.Objects;

public final class TitledDescription extends ProgressItem {
    public final Integer title;
    public final Integer description;

    public TitledDescription(Integer num, Integer num2) {
        this.title = num;
        this.description = num2;
    }

    @Override // app.home.ProgressItem
    public final Integer getTitleRes() {
        return this.title;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TitledDescription)) {
            return false;
        }
        // Both fields are compared null-safely, so a null title or description is handled.
        TitledDescription otherTitledDescription = (TitledDescription) obj;
        return Objects.equals(this.title, otherTitledDescription.title) && Objects.equals(this.description, otherTitledDescription.description);
    }

    public final int hashCode() {
        // Objects.hashCode gives 0 for null, so two null fields hash to (100 * 31 + 0) * 31 + 0 =
        // 96100.
        return Objects.hashCode(this.description) + ((Objects.hashCode(this.title) + (Integer.hashCode(100) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // The fixed percentage 100 in this text is also folded into the hash but plays no part in
        // equality.
        return "Other(recommendedPercentage=100, title=" + this.title + ", description=" + this.description + ")";
    }
}
