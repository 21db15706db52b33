package app.di

import android.content.Context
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
import snackbar.DefaultSnackbarMessageManager

/**
 * Creates the app-wide binding selected by [index]; AppComponent wraps most of these in
 * DoubleCheck or SingleCheck so one instance is shared.
 */
class SingletonSwitchingProvider<T>(
    val appComponent: AppComponent,
    val index: Int
) : Provider<T> {

    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        val app = appComponent
        val context = app.contextModule.context
        // Indices with no case below are read nowhere in the tree, or build a class (or take a
        // dependency) that is not in the tree yet: 0, 14-16, 19, 22-24, 27-34, 39-47, 49, 51, 53,
        // 54 are never read; 8 AuthViewModelDelegateImpl (auth.AuthRepository), 13
        // PurchasesViewModel (PurchaseHistoryListener, GetPurchasesUseCase), 25 NetworkActions, 26
        // ConfigRepository (DataSource; its usecase.* parts), 35-38 GetQuestionsUseCase (HazardPerceptionRepository), 48
        // PurchaseDelegateImpl (ScreenActions; BillingViewModel needs PurchaseHistoryListener), 50
        // the paywall's promo-code use case, 55 ResultsDelegate (RemoteStore), 57-59 the JalleRo
        // and quiz-session providers.
        return when (index) {
            // The config query the billing view model reads as getClientClassConfigUseCase.
            1 -> ClientDataQuery(
                Logger(0),
                app.applicationScope.get() as CoroutineScope,
                app.getClientConfigUseCase.get() as GetClientConfigUseCase,
                app.appDataRepository.get() as PreferenceStore
            )
            // Outlives every screen; a failed child does not cancel the others.
            2 -> CoroutineScope(SupervisorJob() + Dispatchers.Default)
            3 -> GetClientConfigUseCase(
                Logger(0),
                app.applicationScope.get() as CoroutineScope,
                app.appDataRepository.get() as PreferenceStore
            )
            4 -> PreferenceStore(app.binding5.get() as ClassFlowRepository, Logger(0))
            // One instance only, since it owns the DataStore files.
            5 -> ClassFlowRepository(context)
            6 -> AppSettings(app.preferences())
            // Assigned right after authViewModel (8), the one binding it needs; BaseApp starts it.
            7 -> AuthViewModelInitializer(
                app.authViewModel.get() as auth.AuthRepository,
                ProcessLifecycleOwner.get(),
                Logger(0)
            )
            9 -> DefaultSnackbarMessageManager()
            10 -> AuthRepository(FirebaseAuth.getInstance())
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
            21 -> AnalyticsTracker(
                context,
                app.preferences(),
                FirebaseAnalytics.getInstance(context),
                Logger(0),
                Store(app.preferences())
            )
            // The disk cache is opened on first use; one instance only may own its folder.
            52 -> VideoCacheRepository(
                javax.inject.Provider {
                    SimpleCache(
                        File(context.cacheDir, "video"),
                        LeastRecentlyUsedCacheEvictor(VIDEO_CACHE_BYTES),
                        StandaloneDatabaseProvider(context)
                    )
                },
                app.applicationScope.get() as CoroutineScope,
                Logger(0)
            )
            // Not cached: a new use case on every get().
            56 -> GenerateQuizUseCase(
                Dispatchers.IO,
                Logger(0),
                app.getClientConfigUseCase.get() as GetClientConfigUseCase,
                app.binding18.get() as GetFeaturesUseCase,
                app.configUseCase()
            )
            60 -> null
            61 -> NtpClock(context)
            else -> throw AssertionError(index)
        } as T
    }

    companion object {
        /** Size at which the video cache drops its least recently used files. */
        const val VIDEO_CACHE_BYTES = 200L * 1024 * 1024
    }
}
