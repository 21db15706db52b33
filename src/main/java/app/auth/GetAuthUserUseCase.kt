package app.auth

import app.base.BaseComponent
import app.data.AuthRepository
import app.logging.Logger
import app.mapper.toAccountInfo
import app.serialization.ProviderState
import app.result.AuthErrorCode
import app.result.AuthException
import app.result.Idle
import app.result.Result
import app.result.Success
import app.result.dataOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the current auth user, read from [FirebaseAuth.getCurrentUser], as a [Result] flow.
 */
class GetAuthUserUseCase(
    logger: Logger,
    private val authUserRepository: AuthRepository
) : BaseComponent(logger) {
    /**
     * Seeded synchronously from the current Firebase user, so it is Idle rather than Loading
     * before any refresh.
     */
    private val mutableAuthUser = MutableStateFlow<Result<ProviderState>>(
        authUserRepository.auth.currentUser?.toAccountInfo()?.let { Success(it) } ?: Idle
    )
    val authUser: StateFlow<Result<ProviderState>> = mutableAuthUser

    @Throws(AuthException::class)
    fun getUserId(): String {
        // Uses the cached value, so it can throw right after sign-in until the flow is updated.
        return authUser.value.dataOrNull()?.uid
                // if user is missing it may not be logged in, so unauthenticated
                ?: throw AuthException(
                    "Authenticated user was empty; possibly not signed in",
                    AuthErrorCode.AUTH_USER_ERROR
                )
    }

    /**
     * [FirebaseUser] can be null, and is still considered a successful call.
     */
    suspend fun getAuthUser(): ProviderState? {
        // This value is returned, while the flow is updated with a second read, so both may differ
        // if the user changes in between.
        val authUser = authUserRepository.auth.currentUser?.toAccountInfo()

        // can be null upon deletion
        // setting user to same state
        setAuthUser(authUserRepository.auth.currentUser?.toAccountInfo())
        return authUser
    }

    suspend fun setAuthUser(authUser: ProviderState?) {
        // A null user maps to Idle, not a Failure, so callers treat signed out as a valid state.
        if (authUser == null) {
            mutableAuthUser.emit(Idle)
        } else {
            mutableAuthUser.emit(Success(authUser))
        }
    }
}
