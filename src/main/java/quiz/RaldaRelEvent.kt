package quiz

/**
 * One daily revision quiz of a day's failed questions: the feature, the day it was collected for
 * and its chunk of question ids.
 */
data class RaldaRelEvent(
    val featureId: String,
    val dailyStatId: String,
    val questionIds: List<*>
)
