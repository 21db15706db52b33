package app.home

import app.data.HomeRepository
import app.feature.observeHome
import app.state.HomeViewModel
import app.ui.ActivityLauncher
import kotlinx.coroutines.CoroutineScope

/**
 * Wraps observeHome as a restartable block so it can be handed to repeatOnLifecycle.
 */
internal fun collectHomeFeatures(
    activity: ActivityLauncher,
    viewModel: HomeViewModel,
    homeRepository: HomeRepository
): suspend CoroutineScope.() -> Unit = {
    activity.observeHome(viewModel, homeRepository)
}
