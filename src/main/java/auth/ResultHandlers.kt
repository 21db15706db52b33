package auth

import app.logging.Logger
import app.result.*
import snackbar.SnackbarMessage

/** Handles the results of logging in to an existing account. */
class LoginResultHandler(
    private val delegate: AuthViewModelDelegateImpl
) {
    suspend fun invoke(result: Result<*>) {
        delegate.loading.value = (result is Loading)
        if ((result is Failure)) {
            Logger.error("AuthViewModelDelegate:loginWithCredential", result.error)
            delegate.snackbarMessageManager.addMessage(SnackbarMessage(2132017549))
        }
    }
}

/** Logs the results of the user reload that start() runs. */
class ReloadResultHandler {
    suspend fun invoke(result: Result<*>) {
        if ((result is Failure)) {
            Logger.error("AuthViewModelDelegate:start", result.error)
        }
    }
}

/** Handles the results of deleting the account. */
class DeleteAccountResultHandler(
    private val delegate: AuthViewModelDelegateImpl
) {
    suspend fun invoke(result: Result<*>) {
        delegate.loading.value = (result is Loading)
        if ((result is Failure)) {
            Logger.error("AuthViewModelDelegate:deleteAccount", result.error)
            delegate.snackbarMessageManager.addMessage(SnackbarMessage(2132017549))
        }
    }
}

/** Handles the results of migrating an upgraded anonymous user. */
class PromoCodesResultHandler(
    private val delegate: AuthViewModelDelegateImpl
) {
    suspend fun invoke(result: Result<*>) {
        delegate.loading.value = (result is Loading)
        if ((result is Failure)) {
            Logger.error("AuthViewModelDelegate:upgradeAnonymousUser", result.error)
        }
    }
}
