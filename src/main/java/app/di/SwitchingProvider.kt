/*
 * Builds activity- and view-model-scoped objects, taking shared singletons from AppComponent and
 * per-screen inputs (the Activity, the SavedStateHandle) from the holder component. get() switches
 * first on componentId and then on bindingIndex, and it constructs a new object on every call; any
 * reuse must come from whoever wraps or holds the provider. Several view models receive
 * AppComponent providers such as binding56 uncalled, along with fresh use cases from
 * AppComponent's factory methods.
 */
package app.di

import app.ui.store.PromoCodePurchases
import app.purchase.PurchasesViewModel

import auth.AuthRepository
import app.auth.ui.DelegatingAuthViewModel
import dagger.internal.Preconditions
import app.config.InputFlowFactory
import app.config.GetClientConfigUseCase
import app.migration.RemoteConfigService
import app.course2.QuizViewModel
import app.logging.Logger
import app.jallero.screen.JalleRoViewModel
import app.main.tasks.CombinedViewModel
import app.update.PlayUpdateManager
import app.onboarding.DelegatingViewModel
import app.splash2.SplashViewModel
import app.player.VideoCacheRepository
import app.player.VideoPlayerController
import app.tts.SpeechController
import app.quiz.QuizSessionViewModel
import app.settings.AppSettings
import app.config3.PreferenceStore
import app.billing3.ScreenActions
import app.billing3.RemoteStore
import app.billing3.DataSource
import app.billing3.NetworkActions
import app.analytics.AnalyticsTracker
import app.purchase.ui.SignsViewModel
import app.ui.list.CaseStudiesViewModel
import app.ui.store.PaywallViewModel
import snackbar.SnackbarMessageManager
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers

/**
 * Creates the binding selected by [bindingIndex]; [componentId] 0 selects the
 * activity-scoped bindings, any other value the view-model bindings.
 */
class SwitchingProvider<T : Any>(
    val appComponent: AppComponent,
    val holderComponent: dagger.hilt.internal.GeneratedComponent,
    val bindingIndex: Int,
    val componentId: Int
) : Provider<T> {

    /**
     * Because of erasure, the unchecked cast to T is not checked here; a caller that expects the
     * wrong T gets a ClassCastException where it uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // Any componentId other than 0 is treated as the view-model component, so holderComponent
        // must then be a ViewModelComponent or the cast below throws.
        return when (componentId) {
            0 -> {
                // Activity-scoped bindings
                val activityComponent = holderComponent as ActivityComponentImpl
                // An index outside 0..2 throws AssertionError, so adding an activity binding needs
                // a new branch here and a matching index wherever providers are created.
                when (bindingIndex) {
                    // Uses the component's Activity and the shared video cache; a new controller
                    // is built on every get().
                    0 -> VideoPlayerController(
                        activityComponent.activity,
                        Logger(0),
                        appComponent.videoCacheRepository.get() as VideoCacheRepository
                    )
                    // contentRepository's value is cast to RemoteConfigService both here and in
                    // the view-model branch, so that one binding must implement it.
                    1 -> PlayUpdateManager(activityComponent.activity, Logger(0), appComponent.contentRepository.get() as RemoteConfigService)
                    // Needs only the Activity and a logger, and reads nothing from AppComponent.
                    3 -> SpeechController(activityComponent.activity, Logger(0))
                    // A new sale view model on every get(); MainActivity holds this provider.
                    2 -> PaywallViewModel(
                        appComponent.progressRepository.get() as ScreenActions,
                        appComponent.settingsRepository.get() as DataSource,
                        appComponent.authViewModel.get() as AuthRepository,
                        appComponent.snackbarMessageManager.get() as SnackbarMessageManager,
                        appComponent.eventTracker.get() as AnalyticsTracker,
                        appComponent.binding50,
                        appComponent.setPromoCodeUserUseCase,
                        PromoCodePurchases(appComponent.getActivePurchasesUseCase.get() as PurchasesViewModel)
                    )
                    else -> throw AssertionError(bindingIndex)
                } as T
            }

            else -> {
                // View-model bindings
                val viewModelComponent = holderComponent as ViewModelComponent
                // Every branch below reads singletons through appComp, so view models share the
                // same repository, snackbar and tracker instances.
                val appComp = appComponent
                // An index outside 0..8 throws AssertionError; indices are positional, so
                // reordering branches silently swaps which view model each caller receives.
                when (bindingIndex) {
                    // Only wraps the shared authViewModel instance, cast to auth.AuthRepository as
                    // in PaywallViewModel and AppComponent.authCallWrapper.
                    0 -> DelegatingAuthViewModel(
                        appComp.authViewModel.get() as AuthRepository
                    )
                    // Takes the same eight arguments in the same order as QuizViewModel at index
                    // 3; binding56 goes in as a provider, so the view model fetches the quiz
                    // generator itself.
                    1 -> CaseStudiesViewModel(
                        viewModelComponent.savedStateHandle,
                        appComp.progressRepository.get() as ScreenActions,
                        appComp.settingsRepository.get() as DataSource,
                        appComp.snackbarMessageManager.get() as SnackbarMessageManager,
                        appComp.statisticsRepository.get() as NetworkActions,
                        appComp.resultsRepository.get() as RemoteStore,
                        appComp.binding56,
                        appComp.eventTracker.get() as AnalyticsTracker
                    )
                    // Gets the variant-2 InputFlowFactory from clientConfigFeatureUseCase(), newly
                    // built for each view model.
                    2 -> DelegatingViewModel(
                        appComp.progressRepository.get() as ScreenActions,
                        appComp.settingsRepository.get() as DataSource,
                        appComp.eventTracker.get() as AnalyticsTracker,
                        appComp.clientConfigFeatureUseCase(),
                        appComp.snackbarMessageManager.get() as SnackbarMessageManager
                    )
                    // Each view model gets its own SavedStateHandle from its ViewModelComponent,
                    // while the other arguments are shared singletons.
                    3 -> QuizViewModel(
                        viewModelComponent.savedStateHandle,
                        appComp.progressRepository.get() as ScreenActions,
                        appComp.settingsRepository.get() as DataSource,
                        appComp.snackbarMessageManager.get() as SnackbarMessageManager,
                        appComp.statisticsRepository.get() as NetworkActions,
                        appComp.resultsRepository.get() as RemoteStore,
                        appComp.binding56,
                        appComp.eventTracker.get() as AnalyticsTracker
                    )
                    // Leaves out settingsRepository and eventTracker, and receives binding57 in
                    // place of binding56 as its uncalled provider.
                    4 -> JalleRoViewModel(
                        viewModelComponent.savedStateHandle,
                        appComp.progressRepository.get() as ScreenActions,
                        appComp.snackbarMessageManager.get() as SnackbarMessageManager,
                        appComp.statisticsRepository.get() as NetworkActions,
                        appComp.resultsRepository.get() as RemoteStore,
                        appComp.binding57
                    )
                    // Takes the variant-0 InputFlowFactory from clientConfigUseCase(), where
                    // indices 2 and 6 take variant 2.
                    5 -> CombinedViewModel(
                        appComp.progressRepository.get() as ScreenActions,
                        appComp.settingsRepository.get() as DataSource,
                        appComp.contentRepository.get() as RemoteConfigService,
                        appComp.snackbarMessageManager.get() as SnackbarMessageManager,
                        appComp.eventTracker.get() as AnalyticsTracker,
                        appComp.authViewModel.get() as AuthRepository,
                        appComp.statisticsRepository.get() as NetworkActions,
                        appComp.resultsRepository.get() as RemoteStore,
                        appComp.clientConfigUseCase(),
                        appComp.binding56
                    )
                    // savedStateHandle comes fourth here rather than first, so the argument order
                    // must follow SplashViewModel's constructor.
                    6 -> SplashViewModel(
                        appComp.progressRepository.get() as ScreenActions,
                        appComp.settingsRepository.get() as DataSource,
                        appComp.contentRepository.get() as RemoteConfigService,
                        viewModelComponent.savedStateHandle,
                        appComp.clientConfigFeatureUseCase()
                    )
                    // Receives two InputFlowFactory instances, variant 0 from
                    // clientConfigUseCase() and variant 1 built inline below, plus the uncalled
                    // providers binding56, binding58 and binding59.
                    7 -> QuizSessionViewModel(
                        viewModelComponent.savedStateHandle,
                        appComp.progressRepository.get() as ScreenActions,
                        appComp.settingsRepository.get() as DataSource,
                        Logger(0),
                        appComp.snackbarMessageManager.get() as SnackbarMessageManager,
                        appComp.statisticsRepository.get() as NetworkActions,
                        appComp.resultsRepository.get() as RemoteStore,
                        appComp.contentRepository.get() as RemoteConfigService,
                        appComp.eventTracker.get() as AnalyticsTracker,
                        appComp.appSettings.get() as AppSettings,
                        appComp.binding56,
                        appComp.binding58,
                        appComp.binding59,
                        appComp.clientConfigUseCase(),
                        run {
                            // AppComponent has no method for variant 1, so it is built here with
                            // the same dispatcher, config use case and PreferenceStore as the
                            // AppComponent variants.
                            val ioDispatcher = Dispatchers.IO
                            Preconditions.checkNotNull(ioDispatcher)
                            InputFlowFactory(
                                ioDispatcher,
                                Logger(0),
                                appComp.getClientConfigUseCase.get() as GetClientConfigUseCase,
                                appComp.appDataRepository.get() as PreferenceStore,
                                1
                            )
                        }
                    )
                    // Needs neither resultsRepository nor a quiz-generation provider, unlike the
                    // other question screens.
                    8 -> SignsViewModel(
                        viewModelComponent.savedStateHandle,
                        appComp.progressRepository.get() as ScreenActions,
                        appComp.settingsRepository.get() as DataSource,
                        appComp.snackbarMessageManager.get() as SnackbarMessageManager,
                        appComp.statisticsRepository.get() as NetworkActions,
                        appComp.eventTracker.get() as AnalyticsTracker
                    )
                    else -> throw AssertionError(bindingIndex)
                } as T
            }
        }
    }
}
