/*
 * One class does three jobs, and the constructor used fixes mode, which decides what execute runs.
 * Mode 0 creates an account when no user is signed in. Mode 1 signs out, refreshes the user and
 * calls createAccount on another instance. Mode 2 unlinks providers and blanks the Firestore user
 * document once none remain. The delegate holds each mode's collaborator and is cast when used.
 * Because of that cast, each mode's method works only on an instance built by the matching
 * constructor.
 */
package app.auth

import app.data.AuthRepository
import app.data.FirestoreRepository
import app.purchase.PurchasesViewModel
import app.serialization.AuthProvider
import app.result.AuthErrorCode
import app.result.AuthException
import app.result.Idle
import kotlinx.coroutines.tasks.await
import app.logging.Logger
import app.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import app.result.dataOrNull

class UnlinkProvidersUseCase : UseCase<Any?, Any?> {
    // 0: create account, 1: sign out and create account, 2: unlink providers
    private val mode: Int
    val userState: GetAuthUserUseCase
    val authRepository: AuthRepository

    // PurchasesViewModel (mode 0), the account-creating use case (mode 1) or FirestoreRepository (mode 2)
    private val delegate: Any

    // The purchases view model of mode 0.
    val purchases get() = delegate as PurchasesViewModel

    /**
     * Builds mode 1. The passed instance should be a mode 0 one, because its createAccount casts
     * its own delegate to PurchasesViewModel.
     */
    constructor(
        coroutineDispatcher: kotlinx.coroutines.CoroutineDispatcher,
        logger: Logger,
        authRepository: AuthRepository,
        createAccountUseCase: UnlinkProvidersUseCase,
        userState: GetAuthUserUseCase
    ) : super(coroutineDispatcher, logger) {
        mode = 1
        this.authRepository = authRepository
        delegate = createAccountUseCase
        this.userState = userState
    }

    constructor(
        scope: CoroutineDispatcher,
        logger: Logger,
        userState: GetAuthUserUseCase,
        authRepository: AuthRepository,
        purchasesViewModel: PurchasesViewModel
    ) : super(scope, logger) {
        mode = 0
        this.userState = userState
        this.authRepository = authRepository
        delegate = purchasesViewModel
    }

    constructor(
        scope: CoroutineDispatcher,
        logger: Logger,
        userState: GetAuthUserUseCase,
        delegate: FirestoreRepository,
        authRepository: AuthRepository
    ) : super(scope, logger) {
        mode = 2
        this.userState = userState
        this.delegate = delegate
        this.authRepository = authRepository
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun execute(input: Any?): Any? = when (mode) {
        0 -> createAccount()
        1 -> createNewAccount()
        else -> unlinkProviders(input as List<AuthProvider>)
    }

    @Throws(AuthException::class)
    private suspend fun createAccount(): Any? {
        // Requires the Idle state, so an account is never created while a user is signed in.
        if (userState.authUser.value !is Idle) {
            throw AuthException(
                "Current user should be empty to create a new account. Make sure user is not signed in.",
                AuthErrorCode.AUTH_USER_ERROR
            )
        }
        (delegate as PurchasesViewModel).purchaseIds.clear()
        return authRepository.createAccount()
    }

    @Throws(AuthException::class)
    suspend fun createNewAccount() {
        // Signs out and refreshes the user state so the delegate's Idle check in createAccount
        // sees the signed-out user.
        authRepository.signOut()
        userState.getAuthUser()
        (delegate as UnlinkProvidersUseCase).createAccount()
    }

    @Throws(AuthException::class)
    suspend fun unlinkProviders(providers: List<AuthProvider>): UnlinkProvidersOutput {
        val authUserState = userState.authUser.value.dataOrNull()
            ?: throw AuthException(
                "Authenticated user was empty; possibly not signed in",
                AuthErrorCode.NULL_DATA
            )
        val res = mutableListOf<AuthProvider>()
        // Each provider is tried separately. A failure is logged and skipped, so with providers
        // [A, B] and B failing, the output holds only [A].
        providers.forEach {
            try {
                authRepository.unlinkProvider(it)
                res.add(it)
            } catch (e: Exception) {
                logger.error(tag, e)
                logger.debug("Authentication unlink provider failed: $it", "")
            }
        }
        // Reads the user again after unlinking, so the provider list reflects the removals.
        val authState = userState.getAuthUser()
            ?: throw AuthException(
                "Authenticated user was null; possibly not signed in",
                AuthErrorCode.NULL_DATA
            )
        // Account data is blanked only when no provider is left; otherwise the method returns
        // here.
        if (authState.providers.isNotEmpty()) return UnlinkProvidersOutput(res)
        logger.debug("Authentication: no more providers left, deleting account data")
        (delegate as FirestoreRepository).firestore.document("users/${authState.uid}")
            .update(
                mapOf(
                    "userName" to "",
                    "email" to "",
                    "anonymous" to true
                )
            )
            .await()
        // Clears the profile of the current user if there is one, then refreshes the user state
        // before returning.
        authRepository.auth.currentUser?.clearUserProfile()
        userState.getAuthUser()
        return UnlinkProvidersOutput(res)
    }
}
