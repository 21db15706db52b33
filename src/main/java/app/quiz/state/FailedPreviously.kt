package app.quiz.state

import app.quiz.state.FailedQuestions
import app.progress2.DailyStatus

class FailedPreviously(
    val featureId: String,
    val questionIds: ArrayList<SessionAnswerItem>,
    val dailyStatIds: List<String>
) :
    FailedQuestions(questionIds) {
    /**
     * Equal instances must have equal hashCode, so any field added to this comparison must also be
     * hashed below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FailedPreviously) return false

        if (featureId != other.featureId) return false
        if (questionIds != other.questionIds) return false
        if (dailyStatIds != other.dailyStatIds) return false

        return true
    }

    override fun hashCode(): Int {
        var result = featureId.hashCode()
        // DailyStatus.RaldaRel is mixed in as a fixed constant, so it shifts every hash equally
        // but never separates two instances; equality rests only on featureId, questionIds and
        // dailyStatIds.
        result = 31 * result + DailyStatus.RaldaRel.hashCode()
        result = 31 * result + questionIds.hashCode()
        result = 31 * result + dailyStatIds.hashCode()
        return result
    }

    override fun toString(): String {
        return "FailedPreviously(featureId=$featureId, resultConfigRecommendedType=${DailyStatus.RaldaRel}, questionIds=$questionIds, dailyStatIds=$dailyStatIds)"
    }
}
