/*
 * Orders FixedScoreQuizResult values by updatedOn, largest first, by swapping the arguments to
 * compareValues; a null updatedOn sorts after the non-null ones.
 */
package quiz.ui;

import app.progress2.FixedScoreQuizResult;
import java.util.Comparator;

public final class ScoreDescendingComparator implements Comparator {
    @Override
    public final int compare(Object fixedScoreQuizResult, Object t1) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((FixedScoreQuizResult) t1).updatedOn, ((FixedScoreQuizResult) fixedScoreQuizResult).updatedOn);
    }
}
