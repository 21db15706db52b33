/*
 * Starts the TTS data install only when shouldProceed returns true, logging any failure and then
 * invoking onError if one was given.
 */
package app.tts

import app.logging.Logger
import quiz.ui2.LoadingCoroutine
import quiz.ui2.SetLoadingLambda

suspend fun TtsInstallCoroutine(
    shouldProceed: LoadingCoroutine,
    controller: SpeechController,
    onError: SetLoadingLambda?
) {
    if (shouldProceed().not()) return
    runCatching {
        SpeechController.startTtsDataInstall(controller)
    }.onFailure {
        Logger.error("AppTextToSpeechService", it)
        (onError as (suspend () -> Unit)?)?.invoke()
    }
}
