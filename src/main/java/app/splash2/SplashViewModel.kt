package app.splash2

import androidx.lifecycle.ViewModel
import delegate.BillingViewModelDelegate
import delegate.ConfigViewModelDelegate
import app.migration.RemoteConfigService
import shared.StateHandle

/**
 * Delegation lets callers reach the billing and config delegate members directly on the view
 * model, while the delegates stay exposed as properties.
 */
class SplashViewModel(
    val billingViewModelDelegate: BillingViewModelDelegate,
    val configViewModelDelegate: ConfigViewModelDelegate,
    val remoteConfigService: RemoteConfigService,
    val stateHandle: StateHandle?
) : ViewModel(),
    BillingViewModelDelegate by billingViewModelDelegate,
    ConfigViewModelDelegate by configViewModelDelegate
