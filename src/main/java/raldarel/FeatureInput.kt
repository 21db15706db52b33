package raldarel

import kotlinx.coroutines.flow.Flow

data class FeatureInput(
    val featureId: String,
    val raldaRelQuizFlow: Flow<*>,
    val maxQuestionsPerQuiz: Int = 10
) {
    /**
     * Prints as "Input(...)"; maxQuestionsPerQuiz is the chunk size used by RaldaRelSplitter.
     */
    override fun toString(): String {
        return "Input(featureId=$featureId, raldaRelQuizFlow=$raldaRelQuizFlow, maxQuestionsPerQuiz=$maxQuestionsPerQuiz)"
    }
}
