/*
 * Immutable value holding one boolean, free; two instances are equal exactly when their flags
 * match, and hashCode uses Boolean.hashCode so equal instances hash alike.
 */
package quiz;

public final class FreeInput {
    public final boolean free;

    public FreeInput(boolean free) {
        this.free = free;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FreeInput)) {
            return false;
        }
        return this.free == ((FreeInput) obj).free;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.free);
    }

    public final String toString() {
        return "Input(free=" + this.free + ")";
    }
}
