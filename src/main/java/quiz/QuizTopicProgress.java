/*
 * Immutable snapshot of five int counts: the three totals also kept in the stats classes here plus
 * two unique-question counts. Equality, hashing and toString cover all five fields in declaration
 * order, so adding a field means changing all three methods to keep equal objects hashing alike.
 */
package quiz;

import app.billing.ProtoUtil;
import text.StringBuilderUtils;

public final class QuizTopicProgress {
    public final int totalQuestionsAttempted;
    public final int numberOfLastQuestionsCounted;
    public final int totalCorrectLastQuestions;
    public final int uniqueAttemptedQuestionsCount;
    public final int uniqueCorrectLastCount;

    /**
     * Stores the counts as given with no range check; nothing ties the unique counts to the
     * totals, so a unique count above its total is kept as is.
     */
    public QuizTopicProgress(int totalQuestionsAttempted, int numberOfLastQuestionsCounted, int totalCorrectLastQuestions, int uniqueAttemptedQuestionsCount, int uniqueCorrectLastCount) {
        this.totalQuestionsAttempted = totalQuestionsAttempted;
        this.numberOfLastQuestionsCounted = numberOfLastQuestionsCounted;
        this.totalCorrectLastQuestions = totalCorrectLastQuestions;
        this.uniqueAttemptedQuestionsCount = uniqueAttemptedQuestionsCount;
        this.uniqueCorrectLastCount = uniqueCorrectLastCount;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuizTopicProgress)) {
            return false;
        }
        QuizTopicProgress quizTopicProgress = (QuizTopicProgress) obj;
        // Fields are compared in declaration order and the first mismatch returns false, so the
        // outcome never depends on the order of the checks.
        if (this.totalQuestionsAttempted != quizTopicProgress.totalQuestionsAttempted) {
            return false;
        }
        if (this.numberOfLastQuestionsCounted != quizTopicProgress.numberOfLastQuestionsCounted) {
            return false;
        }
        if (this.totalCorrectLastQuestions != quizTopicProgress.totalCorrectLastQuestions) {
            return false;
        }
        if (this.uniqueAttemptedQuestionsCount != quizTopicProgress.uniqueAttemptedQuestionsCount) {
            return false;
        }
        return this.uniqueCorrectLastCount == quizTopicProgress.uniqueCorrectLastCount;
    }

    public final int hashCode() {
        // Nests ProtoUtil.combine calls: the innermost starts from the hash of
        // totalQuestionsAttempted times 31, each outer call folds in numberOfLastQuestionsCounted,
        // then totalCorrectLastQuestions, then uniqueAttemptedQuestionsCount, and the hash of
        // uniqueCorrectLastCount is added last.
        return Integer.hashCode(this.uniqueCorrectLastCount) + ProtoUtil.combine(this.uniqueAttemptedQuestionsCount, ProtoUtil.combine(this.totalCorrectLastQuestions, ProtoUtil.combine(this.numberOfLastQuestionsCounted, Integer.hashCode(this.totalQuestionsAttempted) * 31, 31), 31), 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("QuizTopicProgress(totalQuestionsAttempted=").append(this.totalQuestionsAttempted)
                .append(", numberOfLastQuestionsCounted=").append(this.numberOfLastQuestionsCounted).append(", totalCorrectLastQuestions=").append(this.totalCorrectLastQuestions)
                .append(", uniqueAttemptedQuestionsCount=").append(this.uniqueAttemptedQuestionsCount).append(", uniqueCorrectLastCount=");
        // The fifth count and the closing parenthesis go to StringBuilderUtils.appendAndBuild,
        // which returns the finished string.
        return StringBuilderUtils.appendAndBuild(builder, this.uniqueCorrectLastCount, ")");
    }
}
