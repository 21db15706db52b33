/*
 * Turns Firebase auth state callbacks into a shared state of the signed-in user's profile, plus a
 * stream of profile values for the UI. Each auth change is mapped to account info, stored in
 * GetAuthUserUseCase, then swapped for that user's profile flow, while signing out gives Idle.
 */
package app.auth

import app.base.BaseComponent
import app.data.AuthRepository
import app.data.FirestoreRepository
import app.logging.Logger
import app.mapper.toAccountInfo
import app.serialization.ProviderState
import app.serialization.UserState
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.dataOrNull
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
class AuthViewModel(
    logger: Logger,
    stateFlowScope: CoroutineScope,
    val getAuthUserUseCase: GetAuthUserUseCase,
    private val userRepository: FirestoreRepository,
    authUserRepository: AuthRepository,
) : BaseComponent(logger) {

    /**
     * Starts as Loading, any upstream error ends it with Failure, and the listener chain runs only
     * while it has subscribers.
     */
    val authStateFlow: StateFlow<Result<UserState>>

    val uiStateHolder: Flow<UserState>

    init {
        val auth = authUserRepository.auth
        // Auth user changes, mapped to the user document of the signed in user
        authStateFlow = callbackFlow {
            // trySend is used because the listener is a plain, non-suspending callback.
            val listener = FirebaseAuth.AuthStateListener { trySend(it) }
            auth.addAuthStateListener(listener)
            // Removing the listener when collection stops keeps it from outliving the flow.
            awaitClose { auth.removeAuthStateListener(listener) }
        }
            .map { it.currentUser?.toAccountInfo() }
            .onEach { getAuthUserUseCase.setAuthUser(it) }
            .transformLatest<ProviderState?, Result<UserState>> { authUser ->
                if (authUser == null) {
                    emit(Idle)
                } else {
                    // transformLatest cancels this collection when another auth user arrives, so
                    // only the newest user's profile is forwarded.
                    emitAll(userRepository.getUserProfile(authUser.uid))
                }
            }
            .catch { emit(Failure(it)) }
            .stateIn(stateFlowScope, SharingStarted.WhileSubscribed(), Loading)

        // Keeps only values for which dataOrNull is not null, skipping repeats.
        uiStateHolder = authStateFlow
            .map { it.dataOrNull() }
            .distinctUntilChanged()
            .filterNotNull()
    }
}
