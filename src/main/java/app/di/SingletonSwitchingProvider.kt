/*
 * Builds the application-wide objects on request. get() switches on the index the provider was
 * made with and constructs that one object, pulling shared collaborators through the app
 * component's own providers. Logger, FirestoreSource and several use cases are built anew on every
 * call. Construction has no locking of its own, so whether two callers see one instance rests
 * wholly on how the component wraps each provider. An index with no case throws AssertionError
 * carrying the index, so index 14 fails with the message "14".
 */
package app.di

import android.content.Context
import androidx.room.Room
import app.migration.LegacyMigrationService
import com.zalvovik.testapp.AppDatabase
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import app.analytics.AnalyticsTracker
import app.config.GetFeaturesUseCase
import app.config3.FirestoreSource
import app.migration.RemoteConfigService
import app.promo.SetPromoCodeUserUseCase
import app.settings.AppSettings
import app.player.VideoCacheRepository
import app.store.Store
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import quiz.GenerateQuizUseCase
import quiz.QuizFlowFactory
import app.jallero.AddMisaToResultUseCase
import androidx.lifecycle.ProcessLifecycleOwner
import app.auth.AuthViewModel
import app.auth.GetAuthUserUseCase
import app.config.ClientDataQuery
import app.config.GetClientConfigUseCase
import app.config3.ClassFlowRepository
import app.config3.PreferenceStore
import app.data.AuthRepository
import app.logging.Logger
import auth.AuthViewModelInitializer
import com.google.firebase.auth.FirebaseAuth
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import ntp.clock.NtpClock
import raldarel.RaldaRelQuizBuilder
import snackbar.DefaultSnackbarMessageManager
import snackbar.SnackbarMessageManager
import auth.AuthViewModelDelegateImpl
import app.auth.LoginToExistingAccountUseCase
import app.auth.UnlinkProvidersUseCase
import app.auth.UpgradeAnonymousUser
import app.purchase.PurchasesViewModel
import app.billing3.ConfigRepository
import app.config.ClassOnboardingPageQuery
import app.config.ClassPlatformConfigQuery
import app.config.ConfigViewModel
import app.config.EntryProcessor
import app.config.ReviewDataViewModel
import app.billing2.BillingViewModel
import app.billing3.PurchaseDelegateImpl
import app.firestore.FirestoreBatchWriter
import app.purchase.PurchaseStateViewModel
import app.quiz.progress.GetQuestionsUseCase
import app.questions.QuestionsRepository
import app.promo.PromoCodeUseCase
import purchases.viewmodel.GetPurchasesUseCase
import purchases.viewmodel.PurchaseHistoryListener
import app.billing3.HomeViewModel
import app.config.ImportantMessageViewModel
import app.config.SalesScreenImagesViewModel
import app.quiz.progress.GetSignsUseCase
import app.quiz.progress.GetVideosUseCase
import app.quiz.progress.ImagesDataSource
import app.quiz.progress.ImagesStore
import app.casestudy.GetCaseStudiesProgressUseCase
import app.casestudy.StudyQueryHandler
import app.course.GetCourseContentUseCase
import app.course.GetCourseProgressUseCase
import app.docs.GetFeatureFlowsUseCase
import app.jallero.GetJalleRoProgressUseCase
import app.jallero.GetJalleRoScoresUseCase
import app.quiz.progress.CaseStudyDataSource
import app.quiz.progress.CaseStudyTopicsStore
import app.quiz.progress.GetSignCategoriesUseCase
import app.quiz.progress.GetSubtopicsUseCase
import app.quiz.progress.GetTopicsUseCase
import app.quiz.progress.HazardPerceptionDataSource
import app.quiz.progress.HazardPerceptionTestsStore
import quiz.GetQuizQuestionsUseCase
import app.billing3.ResultsDelegate
import app.billing3.ScreenActions
import app.config.ProfileLoader
import app.docs.FeatureDeletesSource
import app.docs.ParameterizedFlow
import quiz.FilterResultsFlow
import quiz.GetQuizTopicProgressUseCase

/**
 * Creates the app-wide binding selected by [index]; AppComponent wraps most of these in
 * DoubleCheck or SingleCheck so one instance is shared.
 */
class SingletonSwitchingProvider<T>(
    val appComponent: AppComponent,
    val index: Int
) : Provider<T> {

    /**
     * The when yields Any, so the cast to T cannot be checked at run time. Reading an index as the
     * wrong type fails where the caller first uses the value, not inside get(). The inner casts to
     * concrete classes are checked and throw ClassCastException here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // Read once into a local that every case below uses.
        val app = appComponent
        // The context the module was built with, which AppComponentSupplier takes from the
        // application. The data store, remote config, analytics, config repository, billing, video
        // cache, legacy database and NTP clock cases all take this one.
        val context = app.contextModule.context
        // Indices with no case below are read nowhere in the tree, or build a class (or take a
        // dependency) that is not in the tree yet: 0, 14, 15, 19, 22-24, 41-47, 49, 51, 53,
        // 54 are never read.
        return when (index) {
            // The config query the billing view model reads as getClientClassConfigUseCase.
            1 -> ClientDataQuery(
                Logger(0),
                app.applicationScope.get() as CoroutineScope,
                app.getClientConfigUseCase.get() as GetClientConfigUseCase,
                app.appDataRepository.get() as PreferenceStore
            )
            // Outlives every screen; a failed child does not cancel the others. On the main thread:
            // its collectors set LiveData values (AuthViewModelDelegateImpl.loading).
            2 -> CoroutineScope(SupervisorJob() + Dispatchers.Main)
            // Takes the application scope and the preference store, as the class config query (1)
            // does. Case 1 also takes a GetClientConfigUseCase, the type built here, so building 1
            // can pull this case in through getClientConfigUseCase.
            3 -> GetClientConfigUseCase(
                Logger(0),
                app.applicationScope.get() as CoroutineScope,
                app.appDataRepository.get() as PreferenceStore
            )
            // The Logger is new each time, while ClassFlowRepository comes through binding5. That
            // provider must yield a ClassFlowRepository, or this cast throws ClassCastException.
            4 -> PreferenceStore(app.binding5.get() as ClassFlowRepository, Logger(0))
            // One instance only, since it owns the DataStore files.
            5 -> ClassFlowRepository(context)
            // preferences() is called here as a plain method, not through a provider's get(), as
            // it also is in cases 21 and 60.
            6 -> AppSettings(app.preferences())
            // Assigned right after authViewModel (8), the one binding it needs; BaseApp starts it.
            7 -> AuthViewModelInitializer(
                app.authViewModel.get() as auth.AuthRepository,
                ProcessLifecycleOwner.get(),
                Logger(0)
            )
            // The auth view model delegate; its use cases are built fresh here, each in the mode
            // its parameter names.
            8 -> AuthViewModelDelegateImpl(
                app.applicationScope.get() as CoroutineScope,
                Logger(0),
                app.snackbarMessageManager.get() as SnackbarMessageManager,
                app.authUserRepository.get() as AuthRepository,
                app.getAuthUserUseCase.get() as GetAuthUserUseCase,
                app.getUserUseCase.get() as AuthViewModel,
                app.syncUserUseCase(),
                UpgradeAnonymousUser(
                    Dispatchers.Default, Logger(0), app.authUserUseCase(), app.syncUserUseCase(),
                    app.promoCodeUseCase(), app.getAuthUserUseCase.get() as GetAuthUserUseCase
                ),
                app.upgradeUseCase(),
                UnlinkProvidersUseCase(
                    Dispatchers.Default, Logger(0), app.authUserRepository.get() as AuthRepository,
                    app.syncUserUseCase(), app.getAuthUserUseCase.get() as GetAuthUserUseCase
                ),
                LoginToExistingAccountUseCase(
                    Dispatchers.Default, Logger(0), app.authUserRepository.get() as AuthRepository,
                    app.getAuthUserUseCase.get() as GetAuthUserUseCase,
                    app.getActivePurchasesUseCase.get() as PurchasesViewModel,
                    app.authUserUseCase(), app.promoCodeUseCase()
                ),
                UnlinkProvidersUseCase(
                    Dispatchers.Default, Logger(0), app.getAuthUserUseCase.get() as GetAuthUserUseCase,
                    AppComponent.userFirestoreRepository(), app.authUserRepository.get() as AuthRepository
                ),
                app.userDocumentWriter(1),
                app.userDocumentWriter(0),
                app.upgradeUseCase()
            )
            // Takes no arguments. The auth delegate (8) and the billing view model (48) each read
            // a SnackbarMessageManager through snackbarMessageManager, so they share one manager
            // only if that provider caches this result.
            9 -> DefaultSnackbarMessageManager()
            // Repeated builds still wrap the same FirebaseAuth object, since getInstance returns
            // the default app's instance.
            10 -> AuthRepository(FirebaseAuth.getInstance())
            // Reads the auth repository through authUserRepository. The delegate and the unlink
            // and login use cases in case 8 read the same provider.
            11 -> GetAuthUserUseCase(Logger(0), app.authUserRepository.get() as AuthRepository)
            // No class survives for this binding: it yields null, which BaseApp expects.
            // The signed-in user's document as state; read as getUserUseCase.
            12 -> AuthViewModel(
                Logger(0),
                app.applicationScope.get() as CoroutineScope,
                app.getAuthUserUseCase.get() as GetAuthUserUseCase,
                AppComponent.userFirestoreRepository(),
                app.authUserRepository.get() as AuthRepository
            )
            // The purchases view model; the store purchases (16) are shared with the billing one (48).
            13 -> PurchasesViewModel(
                Logger(0),
                app.applicationScope.get() as CoroutineScope,
                Dispatchers.Default,
                app.ntpClock.get() as NtpClock,
                app.getAuthUserUseCase.get() as GetAuthUserUseCase,
                FirestoreBatchWriter(FirebaseFirestore.getInstance(), Logger(0)),
                PurchaseHistoryListener(),
                GetPurchasesUseCase(FirebaseFirestore.getInstance()),
                app.binding16.get() as PurchaseStateViewModel,
                EntryProcessor(Dispatchers.Default, Logger(0), app.appDataRepository.get() as PreferenceStore, 1)
            )
            // Gets two dispatchers, IO first and Default second. Both are CoroutineDispatcher, so
            // swapping them would still compile but would move each kind of work onto the other
            // pool.
            16 -> PurchaseStateViewModel(Dispatchers.IO, Dispatchers.Default, Logger(0))
            // Builds its own user Firestore repository through the static
            // AppComponent.userFirestoreRepository() rather than reading one from a provider.
            // Cases 8, 12, 40, 50, 57 and 59 do the same.
            17 -> SetPromoCodeUserUseCase(
                app.getAuthUserUseCase.get() as GetAuthUserUseCase,
                AppComponent.userFirestoreRepository()
            )
            // Shared state flows of the features document; the quiz generator (56) reads it.
            18 -> GetFeaturesUseCase(
                app.getClientConfigUseCase.get() as GetClientConfigUseCase,
                app.applicationScope.get() as CoroutineScope,
                FirestoreSource(FirebaseFirestore.getInstance(), Logger(0)),
                Logger(0)
            )
            // Its EntryProcessor writes single (key, value) pairs, variant 2.
            20 -> RemoteConfigService(
                FirebaseRemoteConfig.getInstance(),
                FirebaseMessaging.getInstance(),
                context,
                ProcessLifecycleOwner.get(),
                app.applicationScope.get() as CoroutineScope,
                app.getClientConfigUseCase.get() as GetClientConfigUseCase,
                app.appDataUseCase()
            )
            // The Store gets its own preferences() call, separate from the one passed straight to
            // the tracker. FirebaseAnalytics.getInstance takes the same context as the tracker.
            21 -> AnalyticsTracker(
                context,
                app.preferences(),
                FirebaseAnalytics.getInstance(context),
                Logger(0),
                Store(app.preferences())
            )
            // The config delegate the view models read as settingsRepository.
            26 -> ConfigRepository(
                context,
                app.applicationScope.get() as CoroutineScope,
                Logger(0),
                app.contentRepository.get() as RemoteConfigService,
                app.getClientConfigUseCase.get() as GetClientConfigUseCase,
                EntryProcessor(Dispatchers.Default, Logger(0), app.appDataRepository.get() as PreferenceStore, 0),
                app.getClientClassConfigUseCase.get() as ClientDataQuery,
                ConfigViewModel(
                    app.getClientConfigUseCase.get() as GetClientConfigUseCase,
                    app.applicationScope.get() as CoroutineScope,
                    FirestoreSource(FirebaseFirestore.getInstance(), Logger(0)),
                    Logger(0)
                ),
                ClassPlatformConfigQuery(
                    app.getClientConfigUseCase.get() as GetClientConfigUseCase,
                    app.applicationScope.get() as CoroutineScope,
                    FirestoreSource(FirebaseFirestore.getInstance(), Logger(0)),
                    Logger(0)
                ),
                ClassOnboardingPageQuery(
                    app.getClientConfigUseCase.get() as GetClientConfigUseCase,
                    app.applicationScope.get() as CoroutineScope,
                    FirestoreSource(FirebaseFirestore.getInstance(), Logger(0)),
                    Logger(0)
                ),
                ReviewDataViewModel(
                    Logger(0),
                    app.applicationScope.get() as CoroutineScope,
                    FirestoreSource(FirebaseFirestore.getInstance(), Logger(0))
                ),
                app.appDataUseCase(),
                app.appDataUseCase()
            )
            // The content stores the feature flows (40), the home screen and the quiz set-up read.
            27 -> GetTopicsUseCase(Logger(0), app.applicationScope.get() as CoroutineScope, app.getClientConfigUseCase.get() as GetClientConfigUseCase, firestoreSource())
            // Cases 27 to 31 share one shape: a logger, the application scope, the client config
            // use case and a fresh FirestoreSource. The subtopics (28) and sign categories (29)
            // also get Dispatchers.Default.
            28 -> GetSubtopicsUseCase(Logger(0), app.applicationScope.get() as CoroutineScope, Dispatchers.Default, app.getClientConfigUseCase.get() as GetClientConfigUseCase, firestoreSource())
            // Read through binding29 by cases 33, 40, 25, 55 and 58, each of which casts it back
            // to GetSignCategoriesUseCase.
            29 -> GetSignCategoriesUseCase(Logger(0), app.applicationScope.get() as CoroutineScope, Dispatchers.Default, app.getClientConfigUseCase.get() as GetClientConfigUseCase, firestoreSource())
            // The FirestoreSource is wrapped in a CaseStudyDataSource before the store gets it.
            // The store then feeds the case-study StudyQueryHandler (34) through binding30.
            30 -> CaseStudyTopicsStore(Logger(0), app.applicationScope.get() as CoroutineScope, app.getClientConfigUseCase.get() as GetClientConfigUseCase, CaseStudyDataSource(firestoreSource()))
            // Built like 30 but over a HazardPerceptionDataSource. Within this provider, binding31
            // is read only by the JalleRo progress use case (39).
            31 -> HazardPerceptionTestsStore(Logger(0), app.applicationScope.get() as CoroutineScope, app.getClientConfigUseCase.get() as GetClientConfigUseCase, HazardPerceptionDataSource(firestoreSource()))
            // Combines the features (18), topics (27) and subtopics (28) with its own
            // FirestoreSource, running on the IO dispatcher. The feature flows (40) and the legacy
            // migration (60) read it through binding32.
            32 -> GetCourseContentUseCase(
                Dispatchers.IO, Logger(0), app.getClientConfigUseCase.get() as GetClientConfigUseCase,
                app.binding18.get() as GetFeaturesUseCase, app.binding27.get() as GetTopicsUseCase,
                app.binding28.get() as GetSubtopicsUseCase, firestoreSource()
            )
            // The signs by category (variant 1) and the case studies (variant 0).
            33 -> StudyQueryHandler(
                Dispatchers.IO, Logger(0), app.getClientConfigUseCase.get() as GetClientConfigUseCase,
                app.binding18.get() as GetFeaturesUseCase, app.binding29.get() as GetSignCategoriesUseCase,
                app.getSignQuestionsUseCase.get() as GetQuestionsUseCase
            )
            // The same handler class as 33, built over the case-study store (30) and the
            // case-study questions instead of sign categories and sign questions.
            // GetFeatureFlowsUseCase takes binding33 before binding34, and both have the same
            // type, so that argument order is the only thing telling the two handlers apart there.
            34 -> StudyQueryHandler(
                Dispatchers.IO, Logger(0), app.getClientConfigUseCase.get() as GetClientConfigUseCase,
                app.binding18.get() as GetFeaturesUseCase, app.binding30.get() as CaseStudyTopicsStore,
                app.getCaseStudyQuestionsUseCase.get() as GetQuestionsUseCase
            )
            // Tracks progress over the hazard-perception tests store (31) and the features (18).
            // Its partner in case 40, GetJalleRoScoresUseCase, is built fresh there with no
            // arguments.
            39 -> GetJalleRoProgressUseCase(
                Dispatchers.IO, Logger(0), app.getClientConfigUseCase.get() as GetClientConfigUseCase,
                app.binding18.get() as GetFeaturesUseCase, app.binding31.get() as HazardPerceptionTestsStore
            )
            // The progress of every feature of the user's class.
            40 -> GetFeatureFlowsUseCase(
                Logger(0),
                app.applicationScope.get() as CoroutineScope,
                app.getUserUseCase.get() as AuthViewModel,
                app.getClientConfigUseCase.get() as GetClientConfigUseCase,
                app.binding18.get() as GetFeaturesUseCase,
                AppComponent.userFirestoreRepository(),
                app.binding32.get() as GetCourseContentUseCase,
                GetCourseProgressUseCase(),
                app.binding33.get() as StudyQueryHandler,
                app.binding34.get() as StudyQueryHandler,
                GetCaseStudiesProgressUseCase(),
                app.binding39.get() as GetJalleRoProgressUseCase,
                GetJalleRoScoresUseCase(),
                app.binding27.get() as GetTopicsUseCase,
                app.binding28.get() as GetSubtopicsUseCase,
                app.binding29.get() as GetSignCategoriesUseCase
            )
            // The content delegate (NetworkActions) the screens' view models read; the sales images,
            // messages, images, videos and signs stores are its own.
            25 -> HomeViewModel(
                app.applicationScope.get() as CoroutineScope,
                app.binding18.get() as GetFeaturesUseCase,
                SalesScreenImagesViewModel(Logger(0), app.applicationScope.get() as CoroutineScope, firestoreSource()),
                ImportantMessageViewModel(
                    Logger(0), app.applicationScope.get() as CoroutineScope, firestoreSource(),
                    app.ntpClock.get() as NtpClock
                ),
                ImagesStore(
                    Logger(0), app.applicationScope.get() as CoroutineScope,
                    app.getClientConfigUseCase.get() as GetClientConfigUseCase, ImagesDataSource(firestoreSource())
                ),
                app.getDefaultQuestionsUseCase.get() as GetQuestionsUseCase,
                app.getSignQuestionsUseCase.get() as GetQuestionsUseCase,
                app.getMultipleResponseQuestionsUseCase.get() as GetQuestionsUseCase,
                app.getCaseStudyQuestionsUseCase.get() as GetQuestionsUseCase,
                app.configUseCase(),
                app.binding27.get() as GetTopicsUseCase,
                app.binding28.get() as GetSubtopicsUseCase,
                GetVideosUseCase(
                    Logger(0), app.applicationScope.get() as CoroutineScope,
                    app.getClientConfigUseCase.get() as GetClientConfigUseCase, firestoreSource()
                ),
                app.binding29.get() as GetSignCategoriesUseCase,
                GetSignsUseCase(
                    app.getClientConfigUseCase.get() as GetClientConfigUseCase,
                    app.applicationScope.get() as CoroutineScope, firestoreSource(), Logger(0)
                ),
                app.binding40.get() as GetFeatureFlowsUseCase
            )
            // The question use cases, one per collection; the path is also the cache key.
            35 -> questionsUseCase("questions")
            // Each get() for 35 to 38 makes a new use case and a new QuestionsRepository. The same
            // string goes to both, as the use case's path and as the repository's collection, so
            // the two can never point at different collections.
            36 -> questionsUseCase("signQuestions")
            37 -> questionsUseCase("multipleResponseTestQuestions")
            38 -> questionsUseCase("caseStudyQuestions")
            // The BillingViewModel is built inline, so each get() for 48 makes a new one. It
            // shares the purchases view model (13) and the purchase state (16) through their
            // providers but gets its own PurchaseHistoryListener, separate from the one in 13. The
            // NTP clock and analytics tracker go both into the billing view model and into the
            // delegate itself.
            48 -> PurchaseDelegateImpl(
                app.applicationScope.get() as CoroutineScope,
                BillingViewModel(
                    context,
                    app.getClientConfigUseCase.get() as GetClientConfigUseCase,
                    app.getClientClassConfigUseCase.get() as ClientDataQuery,
                    Logger(0),
                    app.contentRepository.get() as RemoteConfigService,
                    app.eventTracker.get() as AnalyticsTracker,
                    app.ntpClock.get() as NtpClock,
                    app.snackbarMessageManager.get() as SnackbarMessageManager,
                    ProcessLifecycleOwner.get(),
                    app.appDataUseCase(),
                    PurchaseHistoryListener(),
                    app.getActivePurchasesUseCase.get() as PurchasesViewModel,
                    app.binding16.get() as PurchaseStateViewModel
                ),
                app.ntpClock.get() as NtpClock,
                app.eventTracker.get() as AnalyticsTracker
            )
            // The paywall's promo-code use case.
            50 -> PromoCodeUseCase(AppComponent.userFirestoreRepository())
            // The disk cache is opened on first use; one instance only may own its folder.
            52 -> VideoCacheRepository(
                javax.inject.Provider {
                    // The cache lives in the video subdirectory of the app's cache directory.
                    // Files are evicted by least recent use once the total passes
                    // VIDEO_CACHE_BYTES, and the cache's index is kept in a
                    // StandaloneDatabaseProvider database over the same context.
                    SimpleCache(
                        File(context.cacheDir, "video"),
                        LeastRecentlyUsedCacheEvictor(VIDEO_CACHE_BYTES),
                        StandaloneDatabaseProvider(context)
                    )
                },
                app.applicationScope.get() as CoroutineScope,
                Logger(0)
            )
            // The results delegate (RemoteStore) the quiz and home view models read; resetting the
            // statistics runs each feature's delete flows.
            55 -> ResultsDelegate(
                app.applicationScope.get() as CoroutineScope,
                app.progressRepository.get() as ScreenActions,
                app.contentRepository.get() as RemoteConfigService,
                app.settingsRepository.get() as ConfigRepository,
                app.settingsRepository.get() as ConfigRepository,
                app.binding40.get() as GetFeatureFlowsUseCase,
                FilterResultsFlow(Dispatchers.IO, Logger(0), app.binding40.get() as GetFeatureFlowsUseCase),
                GetQuizTopicProgressUseCase(
                    Dispatchers.IO, Logger(0), app.binding40.get() as GetFeatureFlowsUseCase,
                    app.binding18.get() as GetFeaturesUseCase, app.binding28.get() as GetSubtopicsUseCase,
                    app.binding29.get() as GetSignCategoriesUseCase, app.configUseCase()
                ),
                ParameterizedFlow(Dispatchers.IO, Logger(0), FeatureDeletesSource(app.binding40.get() as GetFeatureFlowsUseCase)),
                ProfileLoader(
                    Dispatchers.IO, Logger(0), app.getClientConfigUseCase.get() as GetClientConfigUseCase,
                    app.getClientClassConfigUseCase.get() as ClientDataQuery,
                    app.appDataRepository.get() as PreferenceStore
                )
            )
            // Not cached: a new use case on every get().
            56 -> GenerateQuizUseCase(
                Dispatchers.IO,
                Logger(0),
                app.getClientConfigUseCase.get() as GetClientConfigUseCase,
                app.binding18.get() as GetFeaturesUseCase,
                app.configUseCase()
            )
            // The JalleRo screen's result use case; not cached, like 56.
            57 -> AddMisaToResultUseCase(
                Dispatchers.IO,
                Logger(0),
                app.getClientConfigUseCase.get() as GetClientConfigUseCase,
                app.getAuthUserUseCase.get() as GetAuthUserUseCase,
                app.binding18.get() as GetFeaturesUseCase,
                AppComponent.userFirestoreRepository()
            )
            // The customization screen's question use case (QuizSessionViewModel.quizUseCase).
            58 -> GetQuizQuestionsUseCase(
                app.applicationScope.get() as CoroutineScope,
                Dispatchers.IO,
                Logger(0),
                app.getClientConfigUseCase.get() as GetClientConfigUseCase,
                app.binding18.get() as GetFeaturesUseCase,
                app.binding40.get() as GetFeatureFlowsUseCase,
                app.configUseCase(),
                app.binding28.get() as GetSubtopicsUseCase,
                app.binding29.get() as GetSignCategoriesUseCase
            )
            // The quiz screen's submit use case (QuizSessionViewModel.addQuizResultUseCaseProvider);
            // not cached, like 56.
            59 -> QuizFlowFactory(
                Dispatchers.IO,
                Logger(0),
                app.getClientConfigUseCase.get() as GetClientConfigUseCase,
                app.getAuthUserUseCase.get() as GetAuthUserUseCase,
                app.binding18.get() as GetFeaturesUseCase,
                AppComponent.userFirestoreRepository(),
                ProfileLoader(
                    Dispatchers.IO, Logger(0), app.getClientConfigUseCase.get() as GetClientConfigUseCase,
                    app.getClientClassConfigUseCase.get() as ClientDataQuery,
                    app.appDataRepository.get() as PreferenceStore
                )
            )
            // The old app's results, moved to the cloud store from its database once the app starts.
            60 -> LegacyMigrationService(
                Room.databaseBuilder(context, AppDatabase::class.java, "app_database")
                    .addMigrations(AppDatabase.MIGRATION_5_6, AppDatabase.MIGRATION_6_7, AppDatabase.MIGRATION_8_9)
                    .build(),
                context, Logger(0), app.preferences(), app.getClientConfigUseCase.get() as GetClientConfigUseCase,
                app.appDataUseCase(), app.authViewModel.get() as auth.AuthRepository,
                app.binding32.get() as GetCourseContentUseCase, app.applicationScope.get() as CoroutineScope,
                FirebaseFirestore.getInstance()
            )
            // Takes only the context. Cases 13, 25 and 48 read it through ntpClock.
            61 -> NtpClock(context)
            // The quiz date, checked once a minute for the 4 AM rollover.
            62 -> RaldaRelQuizBuilder(app.applicationScope.get() as CoroutineScope, 60_000L)
            else -> throw AssertionError(index)
        } as T
    }

    /**
     * A new FirestoreSource and Logger per call, over the default FirebaseFirestore instance.
     * Cases 25 and 27 to 32 call this, so each store holds a separate source object.
     */
    private fun firestoreSource() = FirestoreSource(FirebaseFirestore.getInstance(), Logger(0))

    /** The question use case over the collection at [path]. */
    private fun questionsUseCase(path: String) = GetQuestionsUseCase(
        Logger(0),
        appComponent.applicationScope.get() as CoroutineScope,
        Dispatchers.IO,
        appComponent.getClientConfigUseCase.get() as GetClientConfigUseCase,
        path,
        QuestionsRepository(FirebaseFirestore.getInstance(), path)
    )

    /**
     * 200L * 1024 * 1024 is 209,715,200 bytes (200 MiB). The L on the first factor makes the whole
     * product a Long, though this value would also fit in an Int.
     */
    companion object {
        /** Size at which the video cache drops its least recently used files. */
        const val VIDEO_CACHE_BYTES = 200L * 1024 * 1024
    }
}
