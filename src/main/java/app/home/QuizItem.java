/*
 * Quiz progress item whose only constructor leaves baseFeatureId empty, with a fixed title
 * resource and fixed quiz parameters that appear in its hash and text.
 */
package app.home;

import app.billing.ProtoUtil;
import app.content.ContentFilter;
import hashing.HashCodes;

public final class QuizItem extends ProgressItem {
    public final String baseFeatureId;

    public QuizItem() {
        this.baseFeatureId = "";
    }

    // 2132017832 is the string resource id of the title
    @Override // app.home.ProgressItem
    public final Integer getTitleRes() {
        return 2132017832;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuizItem)) {
            return false;
        }
        QuizItem otherQuizItem = (QuizItem) obj;
        // Only baseFeatureId can differ between instances, since the title check compares the same
        // constant.
        return this.baseFeatureId.equals(otherQuizItem.baseFeatureId) && Integer.valueOf(2132017832).equals(2132017832);
    }

    public final int hashCode() {
        // Mixes ContentFilter.INSTANCE with 200, 600 and 86, then baseFeatureId, and adds the
        // title id's hash. These are the counts and percentage named in toString.
        return Integer.valueOf(2132017832).hashCode() + HashCodes.combine(ProtoUtil.combineHash(86, ProtoUtil.combineHash(600, ProtoUtil.combineHash(200, ContentFilter.INSTANCE.hashCode() * 31, 31), 31), 31), 31, this.baseFeatureId);
    }

    @Override
    public final String toString() {
        return "Quiz(filter=" + ContentFilter.INSTANCE + ", numberOfLastQuestionsToCount=200, recommendedTotalQuestions=600, recommendedLastQuestionsPercentage=86, baseFeatureId=" + this.baseFeatureId + ", title=" + Integer.valueOf(2132017832) + ")";
    }
}
