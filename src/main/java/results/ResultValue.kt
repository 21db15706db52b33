package results

/**
 * The user's answer to the voice-data install dialog, as QuizExplanationController.explanationState
 * holds it; a new object per answer, so the state flow delivers the same answer twice.
 */
class ResultValue(val value: Any?)
