package quiz.ui2

import results.ResultValue
import app.util2.ConstantsHolder
import kotlinx.coroutines.flow.first

/**
 * Shows the voice-data install dialog until the user answers (explanationState) and turns audio mode
 * off when the answer is no.
 */
class LoadingCoroutine(
    private val label: QuizExplanationController
) : suspend () -> Boolean {

    override suspend fun invoke(): Boolean {
        // The dialog is shown before waiting for the answer and hidden once it comes.
        label.voiceDataInstallDialogVisibleState.value = true
        val logger = ConstantsHolder.defaultInstance
        val empty = arrayOfNulls<Any>(0)
        logger.log(empty)
        val result: ResultValue? = label.explanationState.first(ResultAvailabilityLambda(2, null) as suspend (Any?) -> Boolean) as ResultValue?
        val loggerAgain = ConstantsHolder.defaultInstance
        val emptyAgain = arrayOfNulls<Any>(0)
        loggerAgain.log(emptyAgain)
        // A null result counts as failure; a non-null one is cast to Boolean and throws if its
        // value is not one.
        val success = if (result != null) result.value as Boolean else false
        label.voiceDataInstallDialogVisibleState.value = false
        if (!success) {
            label.setAudioMode(false)
        }

        return success
    }
}
