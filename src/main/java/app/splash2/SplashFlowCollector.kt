/*
 * Suspends until the config state and the remote config service status have both emitted non-null
 * values, then returns that pair of values.
 */
package app.splash2

import com.zalvovik.testapp.ui.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

class SplashFlowCollector(private val activity: SplashActivity) {

    suspend fun run(scope: CoroutineScope) =
        combine(
            activity.viewModel.configViewModelDelegate.configState,
            activity.viewModel.remoteConfigService.status,
            ::Pair
        )
            .first { (state, status) -> state != null && status != null }
}
