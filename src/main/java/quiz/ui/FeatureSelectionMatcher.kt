package quiz.ui

import app.config4.ClientClassConfig
import app.result.Failure
import app.result.Result
import app.result.Success

/**
 * Predicate on the repository's client class responses, waiting for the
 * config of one expected class id.
 */
internal class FeatureSelectionMatcher(
    private val featureId: String,
) {
    /**
     * Returns true when the emitted [Result] is a `Success` whose value is a
     * [ClientClassConfig] with matching class id, and true on any `Failure`.
     * Returns false for anything else.
     */
    suspend fun matches(result: Result<*>): Boolean {
        // && binds tighter than ||, so any Failure also ends the wait. A Success that holds
        // anything other than a ClientClassConfig throws ClassCastException.
        return result is Success<*> && (result.value as ClientClassConfig).classId == featureId ||
            result is Failure
    }
}
