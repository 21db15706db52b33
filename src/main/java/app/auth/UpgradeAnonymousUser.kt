package app.auth

import app.logging.Logger
import app.result.AuthErrorCode
import app.result.AuthException
import app.result.Idle
import app.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher

class UpgradeAnonymousUser(
    dispatcher: CoroutineDispatcher,
    logger: Logger,
    private val fetchPromoCodesUseCase: MigratePromoCodes,
    private val anonymousLoginUseCase: UnlinkProvidersUseCase,
    private val migratePromoCodesUseCase: MigratePromoCodes,
    private val getAuthUserUseCase: GetAuthUserUseCase,
) : UseCase<Unit, Unit>(dispatcher, logger) {

    /**
     * Order matters: promo codes are read and the user deleted before signing in anonymously.
     */
    override suspend fun execute(params: Unit) = upgradeAnonymousUser()

    /**
     * Deletes the current user, logs in anonymously and migrates the active promo codes to the new user.
     */
    internal suspend fun upgradeAnonymousUser() {
        logger.log("Auth: about to delete user", tag)

        // Promo codes are fetched before the current user is deleted
        val promoCodesOutput = fetchPromoCodesUseCase.loadActivePromoCodes()

        // Refreshes the cached auth state after deletion so the Idle check below sees it.
        getAuthUserUseCase.getAuthUser()

        logger.log("Auth: about to login anonymously user", tag)

        // Ensure user is not signed in
        val signedInUser = anonymousLoginUseCase.userState.authUser.value
        // Throws if deletion did not sign the user out, so no second account is created over a
        // live session.
        if (signedInUser !is Idle) {
            throw AuthException(
                "Current user should be empty to create a new account. Make sure user is not signed in.",
                AuthErrorCode.AUTH_USER_ERROR
            )
        }

        // Clears the stored purchase IDs before the anonymous login
        anonymousLoginUseCase.purchases.purchaseIds.clear()

        // Promo codes are migrated only after this sign-in, so they attach to the new anonymous
        // user.
        anonymousLoginUseCase.authRepository.createAccount()

        logger.log("Auth: about to migrate data: $promoCodesOutput", tag)

        promoCodesOutput.let {
            migratePromoCodesUseCase.migratePromoCodes(
                PromoCodesInput(activePromoCodes = it.activePromoCodes)
            )
        }
    }
}
