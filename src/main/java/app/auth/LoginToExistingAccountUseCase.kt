/*
 * Signs in with the credential stored on the auth repository and carries promo codes over from an
 * anonymous session. execute only forwards to loginWithPendingCredential, which needs
 * pendingCredential set beforehand. When the current user is anonymous it first loads active promo
 * codes, then clears cached purchase ids, signs in, resets the credential and passes those codes
 * to migratePromoCodes.
 */
package app.auth

import app.data.AuthRepository
import app.purchase.PurchasesViewModel
import app.result.AuthErrorCode
import app.result.AuthException
import app.logging.Logger
import app.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import app.result.dataOrNull

class LoginToExistingAccountUseCase(
    scope: CoroutineDispatcher,
    logger: Logger,
    private val authRepository: AuthRepository,
    private val userState: GetAuthUserUseCase,
    private val userCache: PurchasesViewModel,
    private val deleteAccountUseCase: MigratePromoCodes,
    private val signInUseCase: MigratePromoCodes
) : UseCase<Any?, Any?>(scope, logger) {

    override suspend fun execute(input: Any?): Any? = loginWithPendingCredential()

    @Throws(AuthException::class)
    suspend fun loginWithPendingCredential() {
        // Checked before any state changes, so a missing credential throws NULL_DATA with nothing
        // cleared or signed in.
        if (authRepository.pendingCredential == null) {
            throw AuthException(
                "pendingCredential was null; make sure to set the pendingCredential in authRepository concrete class before using this function",
                AuthErrorCode.NULL_DATA
            )
        }
        val authUserState = userState.authUser.value.dataOrNull()

        // A null or non-anonymous user gives null here, which skips the migration at the end.
        val currentUserDeletedResponse = if (authUserState?.isAnonymous == true) {
            val resp = deleteAccountUseCase.loadActivePromoCodes()
            logger.debug("Current user deleted as it was anonymous. Logging with pending credentials", "LoginToExistingAccountUseCase")
            resp
        } else {
            logger.debug("Can't delete current user as it is not anonymous", "LoginToExistingAccountUseCase")
            null
        }
        logger.debug("Logging with pending credentials", "LoginToExistingAccountUseCase")
        // Dropped before sign-in so that purchase ids cached for the previous session do not
        // remain.
        userCache.purchaseIds.clear()
        authRepository.signInWithPendingCredential()
        logger.debug("Logged with pending credentials", LoginToExistingAccountUseCase::class.simpleName.orEmpty())
        // Reset only after sign-in returns, so if sign-in throws, the credential stays set.
        authRepository.pendingCredential = null
        // Migration runs only after sign-in, so the codes are passed on once the new session
        // exists.
        if (currentUserDeletedResponse != null) {
            signInUseCase.migratePromoCodes(PromoCodesInput(currentUserDeletedResponse.activePromoCodes))
        }
    }
}
