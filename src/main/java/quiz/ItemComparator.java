package quiz;

import app.progress2.FixedScoreQuizResult;
import app.ui2.AppUtils;

import java.util.Comparator;

/**
 * Orders FixedScoreQuizResult items by their updatedOn field.
 */
public final class ItemComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Ordering of null values is whatever AppUtils.compareValues decides.
        return AppUtils.compareValues(((FixedScoreQuizResult) obj).updatedOn, ((FixedScoreQuizResult) obj2).updatedOn);
    }
}
