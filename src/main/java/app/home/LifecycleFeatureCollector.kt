/*
 * Builds a suspend block that runs the home-feature collection each time the receiver activity
 * reaches RESUMED. The block is cancelled when the activity drops below RESUMED.
 */
package app.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.data.HomeRepository
import app.state.HomeViewModel
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope

internal fun AppCompatActivity.launchAndRepeatWithViewLifecycle(activity: AppCompatActivity,
    viewModel: HomeViewModel, homeRepository: HomeRepository): suspend CoroutineScope.() -> Unit = {
    this@launchAndRepeatWithViewLifecycle.repeatOnLifecycle(
        Lifecycle.State.RESUMED,
        collectHomeFeatures(activity, viewModel, homeRepository)
    )
}
