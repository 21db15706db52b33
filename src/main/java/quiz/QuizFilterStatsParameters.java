/*
 * Stateless value whose instances all equal one another; hashCode and toString report a fixed
 * count of 200, so every instance acts as the same constant.
 */
package quiz;

public final class QuizFilterStatsParameters {
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuizFilterStatsParameters)) {
            return false;
        }
        ((QuizFilterStatsParameters) obj).getClass();
        return true;
    }

    public final int hashCode() {
        return Integer.hashCode(200);
    }

    public final String toString() {
        return "QuizFilterStatsParameters(numberOfLastQuestionsToCount=200)";
    }
}
