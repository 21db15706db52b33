package app.auth

import app.data.FirestoreRepository
import app.logging.Logger
import app.result.AuthErrorCode
import app.result.AuthException
import app.result.Idle
import app.result.Success
import app.usecase.UseCase
import app.result.dataOrNull
import com.google.firebase.firestore.FieldValue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.tasks.await

/**
 * Runs one of three user document operations picked by mode. Each reads the auth user from
 * getAuthUserUseCase and the document state from authViewModel at call time, so both must be
 * current before execute is called.
 */
class UserDocumentWriter(
    dispatcher: CoroutineDispatcher,
    logger: Logger,
    private val getAuthUserUseCase: GetAuthUserUseCase,
    private val authViewModel: AuthViewModel,
    private val userRepository: FirestoreRepository,
    private val mode: Int
) : UseCase<Any, Unit>(dispatcher, logger) {

    // mode selects the operation: 0 creates the document, 1 records the login, otherwise sets migrateFrom
    override suspend fun execute(params: Any) = when (mode) {
        // Requires the auth state to be Idle; with any other state, including Loading, it throws
        // instead of writing.
        0 -> writeUserDocument()
        1 -> recordLastLogin()
        else -> setMigrateFrom(params as String)
    }

    /**
     * Will only work if auth user exists.
     * Does not verify if user document exists or not. Assumes user document has been created + fetched.
     * For migrating, "migrateFrom" field must not already exist.
     * This does not check if anonymousUserId has been migrated by another user already. Must ensure
     * this by retrieving all users and verifying.
     */
    suspend fun setMigrateFrom(migrateFromUserId: String) {
        // Reads the cached auth user without refreshing it, so a sign-in that has not yet reached
        // the flow is treated as signed out.
        val authUser = getAuthUserUseCase.authUser.value.dataOrNull()
                ?: throw AuthException(
                    "Authenticated user was empty; possibly not signed in",
                    AuthErrorCode.NULL_DATA
                )

        // if user document hasn't been logged into by user yet, it will be loading
        val authState = authViewModel.authStateFlow.value
        // Loading and Failure are rejected as well as Idle, so this only proceeds once the user
        // document has actually been fetched.
        if (authState !is Success) {
            throw AuthException(
                "Unable to set last login date because the current user does not exist or is loading",
                AuthErrorCode.VALIDATION_ERROR
            )
        }

        val currentUser = authState.value
        // Both null and an empty string count as unset, so an empty migrateFrom can be
        // overwritten.
        if (currentUser.migrateFrom.isNullOrEmpty().not()) {
            throw AuthException(
                "migrate from (migrateFrom) field is already set for this user; can't be set again",
                AuthErrorCode.VALIDATION_ERROR
            )
        }

        // Checked after the state checks, so with no signed-in user the auth error wins over this
        // one.
        if (migrateFromUserId.isEmpty()) {
            throw AuthException(
                "migrate from user id can't be empty",
                AuthErrorCode.VALIDATION_ERROR
            )
        }

        // will merge fields with existing
        // If document doesn't exist, data will not be saved
        val documentRef = userRepository.firestore.document("users/" + authUser.uid)
        // update fails when the document is missing rather than creating it, and await rethrows
        // that failure to the caller.
        documentRef.update("migrateFrom", migrateFromUserId).await()
    }

    /**
     * Will only work if auth user exists.
     * Will only work if current user document does not exist yet. Can only be one user created.
     */
    suspend fun writeUserDocument() {

        val authUser = getAuthUserUseCase.authUser.value.dataOrNull()
                ?: throw AuthException(
                    "Authenticated user was empty; possibly not signed in",
                    AuthErrorCode.NULL_DATA
                )

        // user document would not be empty if created already
        val authState = authViewModel.authStateFlow.value
        // Loading also fails this check, so calling before the first auth state arrives throws
        // even for a new user.
        if (authState !is Idle) {
            throw AuthException(
                "Current user document was not empty; A user can only be created when user document is empty",
                AuthErrorCode.USER_CREATE_ERROR
            )
        }

        userRepository.saveUserProfile(authUser)
    }
    
    /**
     * Will only work if auth user exists.
     * Does not verify if user document exists or not. Assumes user document has been created + fetched.
     */
    suspend fun recordLastLogin() {
        val authUser = getAuthUserUseCase.authUser.value.dataOrNull()
                ?: throw AuthException(
                    "Authenticated user was empty; possibly not signed in",
                    AuthErrorCode.NULL_DATA
                )

        // if user document hasn't been logged into by user yet, it will be loading
        val authState = authViewModel.authStateFlow.value
        // Same precondition as setMigrateFrom: only a fetched user document (Success) allows the
        // write.
        if (authState !is Success) {
            throw AuthException(
                "Unable to set last login date because the current user does not exist or is loading",
                AuthErrorCode.VALIDATION_ERROR
            )
        }

        // will merge fields with existing
        // If document doesn't exist, data will not be saved
        val documentRef = userRepository.firestore.document("users/" + authUser.uid)
        // The timestamp is set by the server, so device clock skew does not affect lastLoginOn.
        documentRef.update("lastLoginOn", FieldValue.serverTimestamp()).await()
    }
}
