package quiz;

import app.progress2.FixedScoreQuizResult;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/**
 * Orders FixedScoreQuizResult items by their updatedOn field.
 */
public final class ItemComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Ordering of null values is whatever compareValues decides.
        return ComparisonsKt.compareValues(((FixedScoreQuizResult) obj).updatedOn, ((FixedScoreQuizResult) obj2).updatedOn);
    }
}
