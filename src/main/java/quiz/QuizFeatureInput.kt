/*
 * Names a feature with optional last-questions parameters for quiz, subtopic, topic, sign and sign
 * category; toString prints all six.
 */
package quiz

data class QuizFeatureInput(
    val featureId: String, val quiz: LastQuestionsParameters?,
    val subtopic: LastQuestionsParameters?,
    val topic: LastQuestionsParameters?,
    val sign: LastQuestionsParameters? = null,
    val signCategory: LastQuestionsParameters? = null,
) {
    override fun toString(): String =
        "Input(featureId=$featureId, quiz=$quiz, subtopic=$subtopic, topic=$topic, sign=$sign, signCategory=$signCategory)"
}
