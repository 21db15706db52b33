package app.config3

import app.logging.Logger

/** Logs each document result of a class's config flow as it arrives (kind 2). */
class OnboardingPageLambda(
    private val kind: Int,
    private val continuation: Any?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        Logger.debug(value)
    }
}
