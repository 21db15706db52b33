/*
 * Feeds Firebase auth state changes into a producer scope through an AuthStateListener built on
 * that scope, keeping the producer open until the scope closes.
 */
package ntp.clock

import app.analytics.MultiTaskAction
import app.util2.ConstantsHolder
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class AuthStateCollector(private val auth: FirebaseAuth) {

    suspend fun collect(scope: ProducerScope<FirebaseUser?>) {
        ConstantsHolder.defaultInstance.log()

        val listener = AuthStateListener(scope)
        // The listener hears the current state at once, then every change.
        auth.addAuthStateListener(listener)

        // awaitClose suspends here, and its block runs once, when the channel closes or the
        // collector cancels.
        scope.awaitClose { MultiTaskAction(18, auth, listener).invoke() }
    }
}
