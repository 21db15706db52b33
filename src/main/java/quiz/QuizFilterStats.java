/*
 * Immutable snapshot of three int counts with value equality over all of them. hashCode and
 * toString both read the fields in declaration order, so a new field must be added to equals,
 * hashCode and toString together to keep equal objects hashing alike.
 */
package quiz;

import app.billing.ProtoUtil;
import text.StringBuilderUtils;

public final class QuizFilterStats {
    public final int totalQuestionsAttempted;
    public final int numberOfLastQuestionsCounted;
    public final int totalCorrectLastQuestions;

    /**
     * Stores the counts as given with no range check, so negative values or a counted figure above
     * the attempted total are kept as is.
     */
    public QuizFilterStats(int totalQuestionsAttempted, int numberOfLastQuestionsCounted, int totalCorrectLastQuestions) {
        this.totalQuestionsAttempted = totalQuestionsAttempted;
        this.numberOfLastQuestionsCounted = numberOfLastQuestionsCounted;
        this.totalCorrectLastQuestions = totalCorrectLastQuestions;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuizFilterStats)) {
            return false;
        }
        QuizFilterStats quizFilterStats = (QuizFilterStats) obj;
        if (this.totalQuestionsAttempted != quizFilterStats.totalQuestionsAttempted) {
            return false;
        }
        if (this.numberOfLastQuestionsCounted != quizFilterStats.numberOfLastQuestionsCounted) {
            return false;
        }
        return this.totalCorrectLastQuestions == quizFilterStats.totalCorrectLastQuestions;
    }

    public final int hashCode() {
        // Starts from the hash of totalQuestionsAttempted times 31, folds in
        // numberOfLastQuestionsCounted through ProtoUtil.combine, then adds the hash of
        // totalCorrectLastQuestions.
        return Integer.hashCode(this.totalCorrectLastQuestions) + ProtoUtil.combine(this.numberOfLastQuestionsCounted, Integer.hashCode(this.totalQuestionsAttempted) * 31, 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("QuizFilterStats(totalQuestionsAttempted=").append(this.totalQuestionsAttempted)
                .append(", numberOfLastQuestionsCounted=").append(this.numberOfLastQuestionsCounted).append(", totalCorrectLastQuestions=");
        // The last count and the closing parenthesis go to StringBuilderUtils.appendAndBuild,
        // which returns the finished string.
        return StringBuilderUtils.appendAndBuild(builder, this.totalCorrectLastQuestions, ")");
    }
}
