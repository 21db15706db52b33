/*
 * Gathers what the course screen reads from the view model, flows for courses, progress,
 * subscription, remote config and events, together with the callbacks it fires on banner close and
 * row clicks.
 */
package app.course2

import android.content.res.Resources
import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import com.zalvovik.testapp.data.RemoteConfigData

class CourseScreenState(
    viewModel: QuizViewModel,
    val navController: NavHostController,
    resources: Resources,
    scope: CoroutineScope,
    val snackbarHostState: SnackbarHostState,
    onCloseSubscriptionBanner: () -> Unit,
    val onChangeSubscription: () -> Unit,
) {
    // Data
    val courses = viewModel.answersFlow
    val progress = viewModel.statusFlow
    val hasSubscription = viewModel.billingDelegate.isPremium()
    /**
     * Throws at runtime if windowState returns anything that is not a StateFlow; the type argument
     * is not checked.
     */
    val remoteConfig = viewModel.configDelegate.windowState() as StateFlow<RemoteConfigData>

    val messages = viewModel.snackbarManager
    val events = viewModel.events()

    // UI events
    val onCloseBanner: () -> Unit = { onCloseSubscriptionBanner() }
    /**
     * A locked row triggers the subscription change; an open one opens the course page at its
     * index.
     */
    val onItemClick: (Int, Boolean) -> Unit = { index, isUnlocked ->
        if (!isUnlocked) {
            onChangeSubscription()
        } else {
            // Unlocked rows navigate by index, so row 4 opens the route pager/4.
            navController.navigate("pager/$index")
        }
    }
}
