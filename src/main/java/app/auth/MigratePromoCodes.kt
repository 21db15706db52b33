package app.auth

import app.data.AuthRepository
import app.data.FirestoreRepository
import app.logging.Logger
import app.purchase.PurchasesViewModel
import app.promo.SetPromoCodeUserUseCase
import app.result.AuthErrorCode
import app.result.AuthException
import app.result.onFailure
import app.usecase.UseCase
import app.result.dataOrNull
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Both sources are typed Any and cast per mode, so a wrong pairing fails with ClassCastException
 * only when execute runs.
 */
class MigratePromoCodes(
    dispatcher: CoroutineDispatcher,
    logger: Logger,
    private val authSource: Any,
    private val dataSource: Any,
    private val mode: Int
) : UseCase<Any, Any>(dispatcher, logger) {

    // mode 0: authSource is an AuthRepository, dataSource a PurchasesViewModel
    // mode 1: authSource is a GetAuthUserUseCase, dataSource a PromoCodeViewModel
    // otherwise: authSource is a GetAuthUserUseCase, dataSource a FirestoreRepository
    override suspend fun execute(params: Any): Any = when (mode) {
        // Deletes the current auth user as a side effect; see loadActivePromoCodes.
        0 -> loadActivePromoCodes()
        1 -> migratePromoCodes(params as PromoCodesInput)
        else -> upgradeAnonymous()
    }

    /**
     * Collects the distinct, non-empty promo codes of the current purchases, then deletes the auth user.
     */
    internal suspend fun loadActivePromoCodes(): PromoCodesOutput {
        // Only the first entry of statusMap is read; purchases under other keys are ignored.
        val purchases = dataSource as PurchasesViewModel
        val purchasesState = purchases.purchaseStates.values.firstOrNull()?.value?.dataOrNull()
        val activePromoCodes = purchasesState?.purchases?.mapNotNull {
            // Empty IDs are dropped and duplicates removed, e.g. ["A", "", "A", "B"] becomes ["A",
            // "B"].
            it.promoCode.takeIf { promoCodeId -> promoCodeId.isNotEmpty() }
        }?.distinct().orEmpty()
        (authSource as AuthRepository).deleteUser()
        return PromoCodesOutput(activePromoCodes = activePromoCodes)
    }

    internal suspend fun migratePromoCodes(
        promoCodeInput: PromoCodesInput
    ): Unit = with(promoCodeInput) {
        // Returns early, skipping the auth refresh, when there is nothing to migrate.
        if (activePromoCodes.isEmpty()) return

        logger.log(
            "Auth: active promo code purchases were found: $activePromoCodes; will migrate to new user",
            tag
        )

        // Force refresh user, then set promo code IDs for user that is now signed in
        logger.log("Auth: About to force refresh auth user", tag)
        // Refreshes the cached auth user so setPromoCode sees the newly signed-in account.
        val authUser = (authSource as GetAuthUserUseCase).getAuthUser()
        logger.log("Auth: Force refresh auth user complete for uid: ${authUser?.uid}", tag)

        // A failure for one code is only logged; the loop continues with the remaining codes.
        activePromoCodes.forEach { code ->
            logger.log("Auth: calling set promo code for code $code", tag)
            (dataSource as SetPromoCodeUserUseCase).setPromoCode(promoCodeId = code).onFailure { error ->
                logger.log("Auth: set promo code for code $code failed: $error", tag)
            }
            logger.log("Auth: set promo code for code $code complete", tag)
        }
    }

    /**
     * Refreshes the anonymous auth user and upgrades its user document.
     */
    internal suspend fun upgradeAnonymous() {
        val getAuthUserUseCase = authSource as GetAuthUserUseCase
        logger.log(
            "User was ${getAuthUserUseCase.authUser.value.dataOrNull()}",
            "UpgradeAnonymousUseCase"
        )
        // getAuthUser also updates the cached flow, so the user passed on is the refreshed one.
        val authUser = getAuthUserUseCase.getAuthUser()
            ?: throw AuthException(
                "Authenticated anonymous user was null; possibly not signed in",
                AuthErrorCode.NULL_DATA
            )
        (dataSource as FirestoreRepository).upgradeAnonymousUser(authUser)
    }
}
