/*
 * Builds and holds the application-wide object graph: each field is a Provider created from an
 * integer binding index, and the methods below assemble use cases from those providers on demand.
 * Fields wrapped in DoubleCheck, or SingleCheck for index 0, create their instance on the first
 * get() and return it afterwards. The factory methods build a new use case on every call,
 * resolving the shared providers at that moment. Activity, view-model and service components reach
 * this object through the builders near the end, and SwitchingProvider reads its fields directly.
 * Every provider is assigned during construction, so no get() may run before the constructor
 * returns.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.auth.AuthViewModel
import app.auth.GetAuthUserUseCase
import app.auth.MigratePromoCodes
import app.auth.UnlinkProvidersUseCase
import app.purchase.PurchasesViewModel
import dagger.internal.Preconditions
import app.config.EntryProcessor
import app.config.InputFlowFactory
import app.config.ClientDataQuery
import app.config.GetClientConfigUseCase
import app.config3.PreferenceStore
import app.data.AuthRepository
import app.data.FirestoreRepository
import app.logging.Logger
import app.inject.Providers
import app.module.ContextModule
import app.promo.SetPromoCodeUserUseCase
import app.promo.PromoCodeUseCase
import app.recaptcha.RecaptchaCallWrapper
import app.recaptcha.QuestionUseCaseProvider
import app.signin.GoogleSignInHelper
import app.auth.UserDocumentWriter
import quiz.GenerateQuizUseCase
import snackbar.SnackbarMessageManager
import com.zalvovik.testapp.AppBase
import com.zalvovik.testapp.TestApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import dagger.internal.SingleCheck
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * contextModule is the only constructor input; its context feeds authCallWrapper and
 * preferences().
 */
class AppComponent(val contextModule: ContextModule) : AppBase(), TestApp.GeneratedInjector {
    val appComponent: AppComponent = this
    /**
     * Fields are typed Provider<*>, so every caller casts the result of get(); a wrong cast fails
     * only at runtime, with a ClassCastException.
     */
    val applicationScope: Provider<*>
    val binding5: Provider<*>
    val appDataRepository: Provider<*>
    val getClientConfigUseCase: Provider<*>
    val getClientClassConfigUseCase: Provider<*>
    val appSettings: Provider<*>
    val binding0: Provider<*>
    val snackbarMessageManager: Provider<*>
    val authUserRepository: Provider<*>
    val getAuthUserUseCase: Provider<*>
    val getUserUseCase: Provider<*>
    val binding14: Provider<*>
    val binding15: Provider<*>
    val binding16: Provider<*>
    val getActivePurchasesUseCase: Provider<*>
    /**
     * Not wrapped in DoubleCheck, so each get() goes straight to SingletonSwitchingProvider; the
     * provider itself is handed to PaywallViewModel, and promoCodeUseCase calls get() on it.
     */
    val setPromoCodeUserUseCase: SingletonSwitchingProvider<*>
    val authViewModel: Provider<*>
    @JvmField
    val authInitializerProvider: Provider<*>
    val binding18: Provider<*>
    val contentRepository: Provider<*>
    val binding19: Provider<*>
    val binding22: Provider<*>
    val eventTracker: Provider<*>
    val binding24: Provider<*>
    val binding27: Provider<*>
    val binding28: Provider<*>
    val binding29: Provider<*>
    val binding30: Provider<*>
    val settingsRepository: Provider<*>
    val binding31: Provider<*>
    val binding32: Provider<*>
    val binding33: Provider<*>
    val binding34: Provider<*>
    val getDefaultQuestionsUseCase: Provider<*>
    val getSignQuestionsUseCase: Provider<*>
    val getMultipleResponseQuestionsUseCase: Provider<*>
    val getCaseStudyQuestionsUseCase: Provider<*>
    val binding39: Provider<*>
    val binding40: Provider<*>
    val binding41: Provider<*>
    val binding42: Provider<*>
    val binding43: Provider<*>
    val binding45: Provider<*>
    val binding46: Provider<*>
    val binding44: Provider<*>
    val statisticsRepository: Provider<*>
    val binding23: Provider<*>
    val binding49: Provider<*>
    val progressRepository: Provider<*>
    /**
     * Typed with PromoCodeUseCase because PaywallViewModel receives this provider itself, not its
     * value.
     */
    val binding50: SingletonSwitchingProvider<PromoCodeUseCase>
    val binding47: Provider<*>
    val binding51: Provider<*>
    val binding53: Provider<*>
    val videoCacheRepository: Provider<*>
    val binding54: Provider<*>
    val resultsRepository: Provider<*>
    /**
     * Passed uncalled to the case-study, quiz, combined and quiz-session view models, so each of
     * them calls get() itself.
     */
    val binding56: SingletonSwitchingProvider<GenerateQuizUseCase>
    /**
     * Also left unwrapped: binding57 goes to JalleRoViewModel, and binding58 and binding59 go to
     * QuizSessionViewModel.
     */
    val binding57: SingletonSwitchingProvider<*>
    val binding58: SingletonSwitchingProvider<*>
    val binding59: SingletonSwitchingProvider<*>
    /**
     * Read by BaseApp at start-up and by MainActivity's injection; built by index like the fields
     * above.
     */
    @JvmField
    val extraInitializerProvider: Provider<*> = Providers.cached(this, 60)
    /**
     * These property initializers come before the init block in the class body, so Kotlin runs
     * them first; they only capture this and an index.
     */
    val ntpClock: Provider<*> = Providers.cached(this, 61)
    val raldaRelQuizBuilder: Provider<*> = Providers.cached(this, 62)

    /**
     * Assignment order does not follow the indices (5, then 4, then 3, then 1); the index passed
     * in, not the field's position, picks the binding, so changing a number changes what the field
     * yields.
     */
    init {
        applicationScope = Providers.cached(this, 2)
        binding5 = Providers.cached(this, 5)
        appDataRepository = Providers.cached(this, 4)
        getClientConfigUseCase = Providers.cached(this, 3)
        getClientClassConfigUseCase = Providers.cached(this, 1)
        appSettings = Providers.cached(this, 6)
        // SingleCheck caches the first result without locking, so racing first calls may each
        // build an instance; once one is stored, every later call returns it.
        binding0 = SingleCheck.provider(SingletonSwitchingProvider<Any>(this, 0))
        // DoubleCheck creates one instance under a lock on the first get(); the wrapper and every
        // view model then share that snackbar manager.
        snackbarMessageManager = DoubleCheck.provider(SingletonSwitchingProvider<Any>(this, 9))
        authUserRepository = Providers.cached(this, 10)
        getAuthUserUseCase = Providers.cached(this, 11)
        getUserUseCase = Providers.cached(this, 12)
        binding14 = Providers.cached(this, 14)
        binding15 = Providers.cached(this, 15)
        binding16 = Providers.cached(this, 16)
        getActivePurchasesUseCase = Providers.cached(this, 13)
        // Left unwrapped like binding50 and binding56 to binding59, so any reuse of instances
        // depends on SingletonSwitchingProvider alone.
        setPromoCodeUserUseCase = SingletonSwitchingProvider<Any>(this, 17)
        authViewModel = DoubleCheck.provider(SingletonSwitchingProvider<Any>(this, 8))
        authInitializerProvider = Providers.cached(this, 7)
        binding18 = Providers.cached(this, 18)
        contentRepository = Providers.cached(this, 20)
        binding19 = Providers.cached(this, 19)
        binding22 = Providers.cached(this, 22)
        eventTracker = Providers.cached(this, 21)
        binding24 = Providers.cached(this, 24)
        binding27 = Providers.cached(this, 27)
        binding28 = Providers.cached(this, 28)
        binding29 = Providers.cached(this, 29)
        binding30 = Providers.cached(this, 30)
        // settingsRepository, statisticsRepository, progressRepository and the other DoubleCheck
        // fields each hold one shared instance, so all view models built by SwitchingProvider work
        // against the same repositories.
        settingsRepository = DoubleCheck.provider(SingletonSwitchingProvider<Any>(this, 26))
        binding31 = Providers.cached(this, 31)
        binding32 = Providers.cached(this, 32)
        binding33 = Providers.cached(this, 33)
        binding34 = Providers.cached(this, 34)
        getDefaultQuestionsUseCase = Providers.cached(this, 35)
        getSignQuestionsUseCase = Providers.cached(this, 36)
        getMultipleResponseQuestionsUseCase = Providers.cached(this, 37)
        getCaseStudyQuestionsUseCase = Providers.cached(this, 38)
        binding39 = Providers.cached(this, 39)
        binding40 = Providers.cached(this, 40)
        binding41 = Providers.cached(this, 41)
        binding42 = Providers.cached(this, 42)
        binding43 = Providers.cached(this, 43)
        binding45 = Providers.cached(this, 45)
        binding46 = Providers.cached(this, 46)
        binding44 = Providers.cached(this, 44)
        statisticsRepository = DoubleCheck.provider(SingletonSwitchingProvider<Any>(this, 25))
        binding23 = DoubleCheck.provider(SingletonSwitchingProvider<Any>(this, 23))
        binding49 = DoubleCheck.provider(SingletonSwitchingProvider<Any>(this, 49))
        progressRepository = DoubleCheck.provider(SingletonSwitchingProvider<Any>(this, 48))
        binding50 = SingletonSwitchingProvider<PromoCodeUseCase>(this, 50)
        binding47 = DoubleCheck.provider(SingletonSwitchingProvider<Any>(this, 47))
        binding51 = DoubleCheck.provider(SingletonSwitchingProvider<Any>(this, 51))
        binding53 = DoubleCheck.provider(SingletonSwitchingProvider<Any>(this, 53))
        videoCacheRepository = DoubleCheck.provider(SingletonSwitchingProvider<Any>(this, 52))
        binding54 = DoubleCheck.provider(SingletonSwitchingProvider<Any>(this, 54))
        resultsRepository = DoubleCheck.provider(SingletonSwitchingProvider<Any>(this, 55))
        binding56 = SingletonSwitchingProvider<GenerateQuizUseCase>(this, 56)
        binding57 = SingletonSwitchingProvider<Any>(this, 57)
        binding58 = SingletonSwitchingProvider<Any>(this, 58)
        binding59 = SingletonSwitchingProvider<Any>(this, 59)
    }

    /**
     * Variant 0 of MigratePromoCodes takes the auth repository and active purchases, where
     * variants 1 and 2 take the auth-user lookup; each call resolves the providers and returns a
     * new instance.
     */
    internal fun authUserUseCase() =
        MigratePromoCodes(
            Dispatchers.Default, Logger(0), authUserRepository.get() as AuthRepository,
            getActivePurchasesUseCase.get() as PurchasesViewModel, 0
        )

    /**
     * Hands over the four question providers without calling get(), so no question use case is
     * built here; each call returns a new QuestionUseCaseProvider.
     */
    fun configUseCase(): QuestionUseCaseProvider {
        return QuestionUseCaseProvider(
            getDefaultQuestionsUseCase, getSignQuestionsUseCase,
            getMultipleResponseQuestionsUseCase, getCaseStudyQuestionsUseCase
        )
    }

    /**
     * A new instance on each call; the three collaborators come from providers resolved at call
     * time.
     */
    fun syncUserUseCase(): UnlinkProvidersUseCase {
        return UnlinkProvidersUseCase(
            Dispatchers.Default,
            Logger(0),
            getAuthUserUseCase.get() as GetAuthUserUseCase,
            authUserRepository.get() as AuthRepository,
            getActivePurchasesUseCase.get() as PurchasesViewModel
        )
    }

    /**
     * The wrapper and sign-in helper are filled by property assignment after construction, so they
     * are complete only after the last assignment. The helper is new on each call, while the auth
     * view model and snackbar manager are the shared DoubleCheck instances.
     */
    fun authCallWrapper(): RecaptchaCallWrapper {
        val authViewModelInstance = authViewModel.get() as auth.AuthRepository
        val logger = Logger(0)
        // checkNotNull runs after the cast, so a null context already fails at the cast rather
        // than in the check.
        val context = contextModule.context as Context
        Preconditions.checkNotNull(context)
        // FirebaseAuth.getInstance() returns the auth object of the default Firebase app.
        val firebaseAuth = FirebaseAuth.getInstance()
        val signInHelper = GoogleSignInHelper()
        signInHelper.context = context
        signInHelper.firebaseAuth = firebaseAuth
        val snackbarManager = snackbarMessageManager.get() as SnackbarMessageManager
        val wrapper = RecaptchaCallWrapper()
        wrapper.authViewModel = authViewModelInstance
        wrapper.logger = logger
        wrapper.signInHelper = signInHelper
        wrapper.snackbarMessageManager = snackbarManager
        return wrapper
    }

    /**
     * Variant 1 passes the promo-code setter where variant 0 passes the purchases object, and
     * takes the auth-user lookup in place of the repository.
     */
    internal fun promoCodeUseCase() =
        MigratePromoCodes(
            Dispatchers.Default, Logger(0), getAuthUserUseCase.get() as GetAuthUserUseCase,
            setPromoCodeUserUseCase.get() as SetPromoCodeUserUseCase, 1
        )

    /** Variant 2 of MigratePromoCodes, over the user documents. */
    internal fun upgradeUseCase() =
        MigratePromoCodes(
            Dispatchers.Default, Logger(0), getAuthUserUseCase.get() as GetAuthUserUseCase,
            userFirestoreRepository(), 2
        )

    /** UserDocumentWriter in [mode]: 0 creates the user document, 1 records the login. */
    internal fun userDocumentWriter(mode: Int) =
        UserDocumentWriter(
            Dispatchers.Default, Logger(0), getAuthUserUseCase.get() as GetAuthUserUseCase,
            getUserUseCase.get() as AuthViewModel, userFirestoreRepository(), mode
        )

    /**
     * Variant 0 of InputFlowFactory; clientConfigFeatureUseCase() differs only by passing 2,
     * and a new instance is returned on each call.
     */
    fun clientConfigUseCase(): InputFlowFactory {
        val ioDispatcher = Dispatchers.IO
        Preconditions.checkNotNull(ioDispatcher)
        return InputFlowFactory(
            ioDispatcher,
            Logger(0),
            getClientConfigUseCase.get() as GetClientConfigUseCase,
            appDataRepository.get() as PreferenceStore,
            0
        )
    }

    /**
     * Variant 2, used by DelegatingViewModel and SplashViewModel; the config use case and
     * PreferenceStore are read from their providers on each call.
     */
    fun clientConfigFeatureUseCase(): InputFlowFactory {
        val ioDispatcher = Dispatchers.IO
        Preconditions.checkNotNull(ioDispatcher)
        return InputFlowFactory(
            ioDispatcher,
            Logger(0),
            getClientConfigUseCase.get() as GetClientConfigUseCase,
            appDataRepository.get() as PreferenceStore,
            2
        )
    }

    /**
     * Unlike the InputFlowFactory methods, this runs on Dispatchers.Default; it reads the same
     * PreferenceStore and passes mode 2, building a new EntryProcessor on each call.
     */
    fun appDataUseCase(): EntryProcessor {
        return EntryProcessor(
            Dispatchers.Default,
            Logger(0),
            appDataRepository.get() as PreferenceStore,
            2
        )
    }

    /**
     * Built the same way as userDocumentWriter(2), including a fresh FirestoreRepository from
     * userFirestoreRepository().
     */
    fun loadUserUseCase(): UserDocumentWriter {
        return UserDocumentWriter(
            Dispatchers.Default,
            Logger(0),
            getAuthUserUseCase.get() as GetAuthUserUseCase,
            getUserUseCase.get() as AuthViewModel,
            userFirestoreRepository(),
            2
        )
    }

    /**
     * Reads the context the same way as authCallWrapper and returns the default SharedPreferences
     * for it.
     */
    fun preferences(): SharedPreferences {
        val ctx = contextModule.context as Context
        Preconditions.checkNotNull(ctx)
        return PreferenceManager.getDefaultSharedPreferences(ctx)
    }

    /**
     * Hilt's activity managers reach the retained, activity and view-model components from here.
     */
    override fun retainedComponentBuilder() = ActivityRetainedCBuilder(this)

    /**
     * Each call returns a new builder bound to this component.
     */
    override fun serviceComponentBuilder() = ServiceCBuilder(this)

    /**
     * Returns an empty set, so no value is supplied for Hilt's fragment getContext option and its
     * default applies.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    companion object {
        // Both factories have the same body: each call creates a new FirestoreRepository over the
        // default FirebaseFirestore instance with its own Logger. upgradeUseCase,
        // userDocumentWriter and loadUserUseCase call userFirestoreRepository() every time they
        // run.
        @JvmStatic
        fun clientConfigRepository() = FirestoreRepository(FirebaseFirestore.getInstance(), Logger(0))

        @JvmStatic
        fun userFirestoreRepository() = FirestoreRepository(FirebaseFirestore.getInstance(), Logger(0))
    }
}
