/*
 * Mutable holder of three int counts that callers update in place through public fields, each
 * starting at 0. equals, hashCode and toString read the current values, so two holders compare
 * equal only while all three counts match.
 */
package quiz;

import app.billing.ProtoUtil;
import text.StringBuilderUtils;

public final class MutableQuizFilterStats {
    public int totalQuestionsAttempted;
    public int remainingLastQuestionsToCount;
    public int totalCorrectLastQuestions;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MutableQuizFilterStats)) {
            return false;
        }
        MutableQuizFilterStats mutableQuizFilterStats = (MutableQuizFilterStats) obj;
        if (this.totalQuestionsAttempted != mutableQuizFilterStats.totalQuestionsAttempted) {
            return false;
        }
        if (this.remainingLastQuestionsToCount != mutableQuizFilterStats.remainingLastQuestionsToCount) {
            return false;
        }
        return this.totalCorrectLastQuestions == mutableQuizFilterStats.totalCorrectLastQuestions;
    }

    public final int hashCode() {
        // Starts from the hash of totalQuestionsAttempted times 31, folds in
        // remainingLastQuestionsToCount through ProtoUtil.combine, then adds the hash of
        // totalCorrectLastQuestions; because the fields are mutable, changing one after the object
        // is put in a hash set or map key changes this value.
        return Integer.hashCode(this.totalCorrectLastQuestions) + ProtoUtil.combine(this.remainingLastQuestionsToCount, Integer.hashCode(this.totalQuestionsAttempted) * 31, 31);
    }

    public final String toString() {
        int attempted = this.totalQuestionsAttempted;
        int remaining = this.remainingLastQuestionsToCount;
        int correct = this.totalCorrectLastQuestions;
        StringBuilder builder = new StringBuilder("MutableQuizFilterStats(totalQuestionsAttempted=").append(attempted).append(", remainingLastQuestionsToCount=").append(remaining).append(", totalCorrectLastQuestions=");
        return StringBuilderUtils.appendAndBuild(builder, correct, ")");
    }
}
