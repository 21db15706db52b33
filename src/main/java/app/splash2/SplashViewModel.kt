/*
 * Holds the splash screen's billing and config delegates and the remote config service. Through
 * interface delegation, ScreenActions and DataSource calls on this model are forwarded to those
 * delegates.
 */
package app.splash2

import androidx.lifecycle.ViewModel
import app.billing3.ScreenActions
import app.billing3.DataSource
import app.migration.RemoteConfigService
import app.config.RemoteConfigCoroutine
import app.config.InputFlowFactory
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import androidx.lifecycle.SavedStateHandle

/**
 * Members of ScreenActions and DataSource are served by billingViewModelDelegate and
 * configViewModelDelegate; stateHandle may be null.
 */
class SplashViewModel(
    val billingViewModelDelegate: ScreenActions,
    val configViewModelDelegate: DataSource,
    val remoteConfigService: RemoteConfigService,
    val stateHandle: SavedStateHandle?,
    val refreshUseCase: InputFlowFactory
) : ViewModel(),
    ScreenActions by billingViewModelDelegate,
    DataSource by configViewModelDelegate {

    /**
     * The onboarding page with the remote config's onboarding flag, once a fresh config and a
     * finished page result are both in.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun saleOffer(): Pair<Any?, Boolean> =
        combine(configViewModelDelegate.onBoardingPage(), remoteConfigService.configState, RemoteConfigCoroutine(7))
            .filterNotNull().first() as Pair<Any?, Boolean>
}
