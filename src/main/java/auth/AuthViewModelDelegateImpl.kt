/*
 * Central auth state holder for the UI. Each operation invokes a use case as a flow, launches it
 * in externalScope, and passes every emission to a small handler object that writes back into this
 * class's shared state: loading, retryDelay and snackbarMessageManager. UI requests are not
 * executed here but emitted as AuthEvent values into the events state flow for an observer to act
 * on. The pending flag makes start() reload only once after construction or after
 * loginWithCredential, and deleteAccount disarms it.
 */
package auth

import androidx.lifecycle.MutableLiveData
import app.auth.GetAuthUserUseCase
import app.auth.AuthViewModel
import app.auth.LoginToExistingAccountUseCase
import app.auth.MigratePromoCodes
import app.auth.UnlinkProvidersUseCase
import app.auth.UserDocumentWriter
import auth.AuthCallback
import com.google.firebase.auth.AuthCredential
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.serialization.AuthProvider
import app.logging.Logger
import app.result.*
import snackbar.SnackbarMessage
import snackbar.SnackbarMessageManager

class AuthViewModelDelegateImpl(
    private val externalScope: CoroutineScope,
    logger: Logger,
    val snackbarMessageManager: SnackbarMessageManager,
    val firebaseAuthUserRepository: app.data.AuthRepository,
    getAuthUserUseCase: GetAuthUserUseCase,
    getUserUseCase: AuthViewModel,
    private val signInUseCase: UnlinkProvidersUseCase,
    private val signOutUseCase: app.auth.UpgradeAnonymousUser,
    val anonymousSignInUseCase: MigratePromoCodes,
    unlinkUseCase: UnlinkProvidersUseCase,
    private val reauthUseCase: LoginToExistingAccountUseCase,
    private val deleteAccountUseCase: UnlinkProvidersUseCase,
    private val reloadUseCase: UserDocumentWriter,
    userDocumentWriter: UserDocumentWriter,
    private val upgradeUseCase: MigratePromoCodes
) : AuthRepository {
    /**
     * Internal so the handler classes can read the current auth result.
     */
    internal val authUser = getAuthUserUseCase.authUser
    private val userFlow = getUserUseCase.uiStateHolder
    internal val loading = MutableLiveData(false)
    /**
     * Holds only the latest event, starting with none.
     */
    private val events = MutableStateFlow<AuthEvent?>(null)
    /**
     * Starts true so the first start() call triggers a reload.
     */
    private var pending = true
    /**
     * Backoff in milliseconds, read and rewritten by AnonymousLoginRetry on every network failure.
     */
    var retryDelay = 1000L

    /**
     * The pipeline lives as long as externalScope. The writer runs only while authUser currently
     * holds Success and the emission is Idle, and each matching emission collects the writer flow
     * to completion before the next one is handled.
     */
    init {
        Logger.log()
        // A signed-in user whose document does not exist yet (Idle) gets one.
        getUserUseCase.authStateFlow
            .filter { it is Idle && authUser.value is Success }
            .onEach { userDocumentWriter(Unit).collect() }
            .launchIn(externalScope)
    }

    /**
     * The UI actions below are all published through events rather than performed here.
     */
    override fun clearError() {
        BindingAdapters.emitEvent(events, ClearErrorEvent)
    }

    /**
     * Loading only sets the flag. Success also shows a snackbar and launches AuthUserObserver,
     * which waits for a settled auth user and then signs in anonymously. Failure shows a different
     * snackbar.
     */
    override fun handleAuthState(value: Result<*>) {
        Logger.log()
        loading.value = value is Loading
        if ((value is Success)) {
            externalScope.launch { AuthUserObserver((this@AuthViewModelDelegateImpl)).invoke(this) }
            snackbarMessageManager.addMessage(SnackbarMessage(2132017550))
        } else {
            if ((value is Failure)) {
                snackbarMessageManager.addMessage(SnackbarMessage(2132017549))
            }
        }
    }

    override fun requestReauthenticate(eventOnComplete: AuthEvent) {
        BindingAdapters.emitEvent(events, RequestReauthenticate(eventOnComplete))
    }

    /**
     * Each call starts a new collection in externalScope, and AnonymousLoginRetry may call back
     * here after a network failure, so retries chain through this method.
     */
    override fun signInAnonymously() {
        signInUseCase(Unit)
            .onEach { AnonymousLoginRetry((this@AuthViewModelDelegateImpl)).invoke(it) }
            .launchIn(externalScope)
    }

    override fun getEvents(): StateFlow<AuthEvent?> = events

    override fun requestSignIn(provider: AuthProvider) {
        BindingAdapters.emitEvent(events, RequestSignIn(provider))
    }

    override fun getUser() = userFlow

    override fun linkProvider(callback: AuthCallback) {
        Logger.log()
        upgradeUseCase(Unit)
            .onEach { AuthResultHandler((this@AuthViewModelDelegateImpl), callback).invoke(it) }
            .launchIn(externalScope)
    }

    /**
     * reauthUseCase is called with Unit, so the credential reaches it only through the repository;
     * the assignment has to come first. Setting pending re-arms start().
     */
    override fun loginWithCredential(credential: AuthCredential) {
        firebaseAuthUserRepository.pendingCredential = credential
        pending = true
        reauthUseCase(Unit)
            .onEach { LoginResultHandler((this@AuthViewModelDelegateImpl)).invoke(it) }
            .launchIn(externalScope)
    }

    /**
     * Runs at most once per arming; calling it again without loginWithCredential has no effect.
     */
    override fun start() {
        if (pending) {
            Logger.log()
            pending = false
            reloadUseCase(Unit)
                .onEach { ReloadResultHandler().invoke(it) }
                .launchIn(externalScope)
        }
    }

    override fun getAuthUser() = authUser

    override fun getLoading(): MutableLiveData<Boolean> = loading

    override fun requestSignOut() {
        BindingAdapters.emitEvent(events, SignOutEvent)
    }

    override fun unlinkProviders(
        providers: List<Any>,
        callback: AuthCallback
    ) {
        deleteAccountUseCase(providers)
            .onEach { AuthLinkHandler((this@AuthViewModelDelegateImpl), callback).invoke(it) }
            .launchIn(externalScope)
    }

    /**
     * The upgrade runs as its own coroutine in externalScope instead of as a use-case flow.
     */
    override fun upgradeAnonymousUser(credential: AuthCredential?) {
        Logger.log()
        externalScope.launch { UpgradeAnonymousUser((this@AuthViewModelDelegateImpl), credential).invoke(this) }
    }

    override fun requestUnlinkProviders(providers: List<Any>) {
        BindingAdapters.emitEvent(events, RequestUnlinkIdentityProviders(providers))
    }

    /**
     * Disarming pending stops start() from reloading after the account is gone, until
     * loginWithCredential arms it again.
     */
    override fun deleteAccount() {
        pending = false
        signOutUseCase(Unit)
            .onEach { DeleteAccountResultHandler((this@AuthViewModelDelegateImpl)).invoke(it) }
            .launchIn(externalScope)
    }
}
