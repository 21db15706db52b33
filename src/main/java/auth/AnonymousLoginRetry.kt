/*
 * Handles each result of an anonymous sign-in, keeping the delegate's loading flag in step and
 * retrying network failures with exponential backoff through the delegate's shared retryDelay.
 */
package auth

import com.google.firebase.FirebaseNetworkException
import kotlinx.coroutines.delay
import app.logging.Logger
import app.result.*

class AnonymousLoginRetry(
    private val delegate: AuthViewModelDelegateImpl
) {
    suspend fun invoke(result: Result<*>) {
        Logger.log()
        delegate.loading.value = (result is Loading)
        if ((result is Failure)) {
            // Only network failures retry; any other failure leaves retryDelay unchanged and stops
            // the loop.
            if ((result.error is FirebaseNetworkException)) {
                Logger.debug(
                    "Auth: Anonymous login failed; retrying with delay ${delegate.retryDelay} millis",
                    "AuthViewModelDelegate"
                )
                // The wait uses the value before doubling: 1000, 2000, 4000, … 32000, then 64000
                // caps to 60000.
                delay(delegate.retryDelay)
                // Double the wait for the next attempt, capped at one minute
                delegate.retryDelay = minOf(delegate.retryDelay * 2, 60_000L)
                // This feeds new results back into a fresh AnonymousLoginRetry, so retries
                // continue until a non-network result.
                delegate.signInAnonymously()
            }
        } else if ((result is Success)) {
            // A success resets the backoff so a later outage starts again from one second.
            delegate.retryDelay = 1000L
        }
    }
}
