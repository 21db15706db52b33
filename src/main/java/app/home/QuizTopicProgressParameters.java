/*
 * Stateless value: all instances are equal and share the hash 100 * 31 + 90 = 3190, built from the
 * two numbers shown by toString.
 */
package app.home;

public final class QuizTopicProgressParameters {

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof QuizTopicProgressParameters;
    }

    public final int hashCode() {
        return Integer.hashCode(90) + (Integer.hashCode(100) * 31);
    }

    public final String toString() {
        return "QuizTopicProgressParameters(numberOfLastQuestionsToCount=100, recommendedLastQuestionsPercentage=90)";
    }
}
