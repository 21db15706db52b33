/*
 * Builds the Compose content of the progress screen from the fragment's view model. Modes nest:
 * the default mode applies AppTheme(false) and calls mode 1, which sets the content color and text
 * style and calls mode 0. Mode 0 collects each delegate flow into a State and bundles them, with
 * the fragment's click handlers, into one remembered ProgressScreenState for
 * UiHelpers.StateContent.
 */
package app.progress

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import theme.AppTheme
import app.ui.widget.UiHelpers
import app.home.ProgressUiSetup
import com.zalvovik.testapp.ui.statistics.ProgressFragment
import app.result.Loading
import app.main.tasks.authDelegate
import app.main.tasks.configDelegate
import app.main.tasks.resultsDelegate
import app.ui.list.allContent
import app.ui2.AppUtils.observeAsState

// mode 0 draws the screen, mode 1 provides content color and text style around it,
// any other mode wraps mode 1 in the app theme
@Suppress("FunctionName", "UnusedReceiverParameter")
class ProgressScreenLambda(
    private val progressFragment: ProgressFragment,
    private val mode: Int
) {
    @Composable
    fun invoke() {
        when (mode) {
            0 -> {
                val progressState = progressFragment.viewModel.value
                // Keyed on the fragment, so these handler references keep the same identity across
                // recompositions and change only when a different fragment is passed.
                val onRefundInfoClick = remember(progressFragment) { progressFragment::onRefundInfoClick }
                val onQuizResultClick = remember(progressFragment) { progressFragment::onQuizResultClick }
                val onSeeAllQuizResultsClick = remember(progressFragment) { progressFragment::onSeeAllQuizResultsClick }
                val resources = LocalContext.current.resources
                // This scope is tied to the composition, so coroutines launched in it are
                // cancelled when mode 0 leaves the composition.
                val scope = rememberCoroutineScope()
                // These three start from explicit values until their flows emit: an empty string
                // for the class id, Loading for features and a default ProgressUiSetup. The calls
                // without an initial value collect StateFlows and start from the flow's current
                // value.
                val classIdState = progressState.configDelegate.isClassSet.collectAsState("")
                val featuresState = progressState.contentDelegate.allContent().collectAsState(Loading)
                val progressSetupState = progressState.resultsDelegate.progressSetup().collectAsState(ProgressUiSetup())
                val featureProgressResultsState = progressState.resultsDelegate.featureProgressResults().collectAsState()
                val appConfigState = progressState.configDelegate.appConfig().collectAsState()
                val quizResultsState = progressState.resultsDelegate.quizResults().collectAsState()
                val authUserState = progressState.authDelegate.getAuthUser().collectAsState()
                val accountOperationLoadingState =
                    observeAsState(progressState.authDelegate.getLoading(), false)
                // Remembered without keys, so it is built once. It keeps the State objects rather
                // than their values, so readers see later emissions without a new
                // ProgressScreenState being created.
                val screenState = remember {
                    ProgressScreenState(
                        progressState = progressState,
                        resources = resources,
                        scope = scope,
                        classIdState = classIdState,
                        appConfigState = appConfigState,
                        featuresState = featuresState,
                        authUserState = authUserState,
                        accountOperationLoadingState = accountOperationLoadingState,
                        progressSetupState = progressSetupState,
                        featureProgressResultsState = featureProgressResultsState,
                        quizResultsState = quizResultsState,
                        onRefundInfoClick = onRefundInfoClick,
                        onQuizResultClick = onQuizResultClick,
                        onSeeAllQuizResultsClick = onSeeAllQuizResultsClick
                    )
                }
                UiHelpers.StateContent(screenState)
            }
            1 -> CompositionLocalProvider(
                LocalContentColor provides MaterialTheme.colorScheme.onSurface,
                LocalTextStyle provides MaterialTheme.typography.bodyLarge
            ) {
                // Each mode creates a fresh ProgressScreenLambda for the inner mode, because the
                // mode of this instance is fixed.
                ProgressScreenLambda(progressFragment, 0).invoke()
            }
            else -> AppTheme(false) {
                ProgressScreenLambda(progressFragment, 1).invoke()
            }
        }
    }
}
