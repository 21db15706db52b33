/*
 * Wraps the activity's observeHome call in a suspend block. This lets
 * launchAndRepeatWithViewLifecycle restart it each time the activity resumes.
 */
package app.home

import app.data.HomeRepository
import app.feature.observeHome
import app.state.HomeViewModel
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope

internal fun collectHomeFeatures(
    activity: AppCompatActivity,
    viewModel: HomeViewModel,
    homeRepository: HomeRepository
): suspend CoroutineScope.() -> Unit = {
    activity.observeHome(viewModel, homeRepository)
}
