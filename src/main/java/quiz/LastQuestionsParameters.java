/*
 * Stateless value whose instances all equal one another; hashCode and toString report a fixed
 * count of 100, so every instance acts as the same constant.
 */
package quiz;

public final class LastQuestionsParameters {
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LastQuestionsParameters)) {
            return false;
        }
        ((LastQuestionsParameters) obj).getClass();
        return true;
    }

    public final int hashCode() {
        return Integer.hashCode(100);
    }

    public final String toString() {
        return "Parameters(lastQuestionsToCount=100)";
    }
}
