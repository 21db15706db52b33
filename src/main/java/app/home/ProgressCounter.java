/*
 * Immutable pair of a current count and a maximum, compared, hashed and printed by both values.
 */
package app.home;


public final class ProgressCounter {
    public final int current;
    public final int max;

    public ProgressCounter(int i, int i2) {
        this.current = i;
        this.max = i2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProgressCounter)) {
            return false;
        }
        ProgressCounter otherProgressCounter = (ProgressCounter) obj;
        if (this.current == otherProgressCounter.current) {
            return this.max == otherProgressCounter.max;
        }
        return false;
    }

    public final int hashCode() {
        // Integer.hashCode returns the int itself, so current 2 and max 5 hash to 2 * 31 + 5 = 67.
        return Integer.hashCode(this.max) + (Integer.hashCode(this.current) * 31);
    }

    @Override
    public final String toString() {
        // The text uses the label Other, giving for example "Other(current=2, max=5)".
        return new StringBuilder("Other(current=").append(this.current).append(", max=").append(this.max).append(")").toString();
    }
}
