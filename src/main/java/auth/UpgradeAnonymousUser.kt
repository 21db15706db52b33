/*
 * Upgrades the current session on the delegate's behalf. It sets loading first, checks whether a
 * user is still signed in, and if none is, signs in again with the supplied credential when there
 * is one. It then launches anonymousSignInUseCase in the caller's scope and sends each result to
 * PromoCodesResultHandler.
 */
package auth

import com.google.firebase.auth.AuthCredential
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.logging.Logger
import app.result.AuthErrorCode
import app.result.AuthException
import app.result.dataOrNull

class UpgradeAnonymousUser(
    private val delegate: AuthViewModelDelegateImpl,
    private val credential: AuthCredential?
) {
    suspend fun invoke(scope: CoroutineScope) {
        delegate.loading.value = (true)
        // dataOrNull gives null when the current auth result holds no user data.
        val user = delegate.authUser.value.dataOrNull()
        if (user == null) {
            Logger.log()
            // With no user and no credential, the error is logged but execution still falls
            // through to the use case below.
            if (credential == null) {
                Logger.error(
                    "AuthViewModelDelegate:upgradeAnonymousUser",
                    AuthException(
                        "Unable to upgrade anonymous user as user was signed out and credential for relogin was null",
                        AuthErrorCode.NULL_DATA
                    )
                )
            } else {
                delegate.firebaseAuthUserRepository.signInWithCredential(credential)
                Logger.log()
            }
        }
        Logger.log()
        // This runs on every path, whether or not a user was found or a credential was supplied.
        delegate.anonymousSignInUseCase(Unit)
            .onEach { PromoCodesResultHandler(delegate).invoke(it) }
            .launchIn(scope)
    }
}
