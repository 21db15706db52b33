package app.course2

import android.content.res.Resources
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.analytics.MultiTaskAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import androidx.compose.runtime.mutableStateOf
import app.course.QuizItem
import androidx.navigation.NavHostController

/**
 * State holder for the quiz screen.
 */
class QuizScreenState(
    val viewModel: QuizViewModel,
    val navController: NavHostController,
    resources: Resources,
    val scope: CoroutineScope,
    val snackbarHostState: SnackbarHostState,
    featureResourceState: State<*>,
    remoteConfigState: State<*>,
    premiumState: State<*>,
    courseItemsResourceState: State<*>,
    val pagerState: PagerState,
    val quizLoadingState: MutableState<Boolean>,
    val onBack: (Any?) -> Unit,
    val onSubmit: (Any?) -> Unit,
    onFinished: () -> Unit,
    val navigator: () -> Unit,
) {
    /**
     * Kept as properties because the constructor parameters are otherwise not reachable from
     * outside.
     */
    val remoteConfigState = remoteConfigState
    val premiumState = premiumState
    val courseItemsState = courseItemsResourceState

    // Cancelled before the pager is moved to another page
    var job: Job? = null

    /**
     * Wraps the finish callback together with this state holder.
     */
    val finishAction = MultiTaskAction(8, this, onFinished)

    /**
     * Dismiss and confirm share one callback type and differ only by the index passed in.
     */
    val onDismiss = QuizStateCallback(this, 0)

    /**
     * QuizLoadLambda invokes this with a request and treats the returned value as a Flow of
     * results.
     */
    val onConfirm = QuizStateCallback(this, 1)

    val eventHandler = CourseEventHandler2(
        this
    )

    /** False from the moment a course item is opened; the quiz load raises [quizLoadingState]. */
    val isLoaded: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Loads the quiz of [courseItem] and collects its session until the caller's job is cancelled;
     * [forced] uses the item's own questions.
     */
    suspend fun openCourseItem(courseItem: QuizItem, forced: Boolean) = coroutineScope {
        QuizLoadLambda(this@QuizScreenState, courseItem, forced).invoke(this)
    }
}
