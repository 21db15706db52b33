/*
 * Builds the case-studies screen in Compose. Kind 0 collects the sign-in view model's flows as
 * Compose state and bundles them with the screen callbacks into one QuizViewState for
 * ContentScreen. Any other kind renders kind 0 inside AppTheme.
 */
package app.ui.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.zalvovik.testapp.ui.casestudies.CaseStudiesActivity
import androidx.compose.material3.SnackbarHostState
import app.result.Loading
import screens.ContentScreen
import theme.AppTheme

class CaseStudiesContent(
    private val activity: CaseStudiesActivity,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val screenState = activity.signInViewModel.value
                // The callbacks are keyed on activity, so the same objects survive recomposition
                // and are rebuilt only for a new activity instance. Kind 1 of the event handler
                // starts the quiz activity.
                val startQuiz = remember(activity) { CaseStudiesEventHandler(activity, 1) }
                val finishActivity = remember(activity) { CaseStudiesAction(activity, 1) }
                val showSalesDialog = remember(activity) { CaseStudiesAction(activity, 2) }
                val resources = LocalContext.current.resources
                remember { SnackbarHostState() }
                val scope = rememberCoroutineScope()
                val billingState = screenState.progressState().collectAsState()
                // Each of these three states shows Loading until its flow emits for the first
                // time.
                val contentState = screenState.contentState.collectAsState(Loading)
                val resultsState = screenState.resultsState.collectAsState(Loading)
                val questionsState = screenState.questionsState.collectAsState(Loading)
                val dialogState = remember { mutableStateOf<Any?>(null) }
                // Without keys, the QuizViewState is built once while this composable stays in the
                // composition. Later data reaches it through the State objects it holds, not by
                // rebuilding it.
                val uiState =
                    remember {
                        QuizViewState(
                            screenState,
                            resources,
                            scope,
                            billingState,
                            contentState,
                            resultsState,
                            questionsState as MutableState<Any?>,
                            dialogState,
                            startQuiz,
                            finishActivity,
                            showSalesDialog,
                        )
                    }
                ContentScreen(uiState)
            }
            else ->
                AppTheme(false) {
                    CaseStudiesContent(
                        activity,
                        0,
                    )()
                }
        }
    }
}
