/*
 * Holds the failed questions of one daily stat for a feature, passing them to FailedQuestions,
 * with value equality over its three fields.
 */
package app.quiz.state

import app.quiz.state.FailedQuestions
import app.progress2.DailyStatus

class FailedYesterday(
    val featureId: String,
    val dailyStatId: String,
    val questionIds: List<SessionAnswerItem>
) :


    FailedQuestions(questionIds) {

    /**
     * Two instances are equal when featureId, dailyStatId and questionIds match, with the list
     * compared item by item in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FailedYesterday) return false

        if (featureId != other.featureId) return false
        if (questionIds != other.questionIds) return false
        if (dailyStatId != other.dailyStatId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = featureId.hashCode()
        // The RaldaRel constant is the same for every instance, so only featureId, questionIds
        // and dailyStatId tell two instances apart.
        result = 31 * result + (DailyStatus.RaldaRel.hashCode())
        result = 31 * result + (questionIds.hashCode())
        result = 31 * result + (dailyStatId.hashCode())
        return result
    }

    /**
     * The string also prints the DailyStatus.RaldaRel constant as resultConfigRecommendedType,
     * although that value takes no part in equality.
     */
    override fun toString(): String {
        return "FailedYesterday(featureId=$featureId, resultConfigRecommendedType=${DailyStatus.RaldaRel}, questionIds=$questionIds, dailyStatId=$dailyStatId)"
    }
}
