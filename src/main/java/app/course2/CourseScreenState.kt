package app.course2

import android.content.res.Resources
import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the course screen's data streams and click callbacks, all taken from the view model and
 * the caller.
 */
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
    val courses = viewModel.courseRepository.observeCourses()
    val progress = viewModel.progressRepository.observeProgress()

    val messages = viewModel.messages
    val events = viewModel.events
    val dispatcher = viewModel.dispatcher

    // UI events
    val onCloseBanner: () -> Unit = { onCloseSubscriptionBanner() }
    /**
     * The index is ignored; only a locked row does anything, and it triggers the subscription
     * change.
     */
    val onItemClick: (Int, Boolean) -> Unit = { _, isUnlocked ->
        if (!isUnlocked) {
            onChangeSubscription()
        }
    }
}
