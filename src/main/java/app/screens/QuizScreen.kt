/*
 * Draws the quiz page for a QuizScreenState. A Scaffold holds the top bar, score footer, action
 * button and pager content, and each of them follows the question on the pager's current page.
 * Three dialogs and an info sheet appear while their state flags are set. A lifecycle observer
 * writes each lifecycle event into a state. That state, the audio mode and the shown question
 * together key the effect that runs QuizStateEffect.
 */
package app.screens

import androidx.activity.compose.BackHandler
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.compose.compose
import app.docs.ComposeContent
import com.zalvovik.testapp.R
import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState
import kotlinx.coroutines.CoroutineScope
import quiz.ui2.MapLookupProvider
import quiz.ui2.QuizActions
import quiz.ui2.QuizComposableContent
import quiz.ui2.QuizContentLambda
import quiz.ui2.QuizScoreFooter
import quiz.ui2.QuizScreenContent
import quiz.ui2.QuizStateEffect
import quiz.ui2.QuizStateLambda

/** The quiz destination: the first commit's questions page, one pager page per question. */
fun QuizScreen(state: QuizScreenState, composer: Composer, changed: Int) = composer.compose { QuizPage(state) }

@Suppress("UNCHECKED_CAST", "DEPRECATION")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun QuizPage(state: QuizScreenState) {
    val context = LocalContext.current
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // The question comes from the pager's current page, so turning a page recomposes with the new
    // question and restarts the effect keyed on it. currentPage must be a valid index into
    // questions.
    val question = state.questions[state.pagerState.currentPage]
    val audioMode = state.audioState.audioModeEnabledState.value
    // The footer below counts the true values in this map against the total number of questions.
    val scores = state.scoreMapState.value as Map<String, Boolean>
    // Back asks first, through the end-test dialog.
    BackHandler { state.onBackPressed() }
    // The feedback sheet's handler works in the page's scope.
    LaunchedEffect(state) { QuizActions(state, 14).invoke() }
    // Audio mode reads the shown question aloud while the page is resumed, and stops when it is left.
    val lifecycleEvent = remember { mutableStateOf<Any?>(null) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keying on the owner means a new owner first disposes the old registration, which removes the
    // observer, before one is added to the new owner.
    DisposableEffect(lifecycleOwner) {
        // Storing every event in lifecycleEvent makes each lifecycle change a new key for the
        // LaunchedEffect below, so that effect restarts on every event.
        val observer = LifecycleEventObserver { _, event ->
            lifecycleEvent.value = event
            // Back on the page, the sheets' flags follow the sheets again.
            if (event == Lifecycle.Event.ON_RESUME) {
                QuizActions(state, 13).invoke()
                QuizActions(state, 11).invoke()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose keeps it from outliving the page and writing into state
        // that is no longer shown.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // A change in any key cancels the running block and starts a fresh one. The effect receives
    // lifecycleEvent as a state object, not as its value, so it can read later events while it
    // runs.
    LaunchedEffect(
        lifecycleEvent.value, audioMode, question,
        block = QuizStateEffect(
            question, audioMode, lifecycleEvent, state, state.summarySheetStateHandler.open,
            MapLookupProvider(question, state.scoreMapState, 0), state.answersState, null,
        ) as suspend CoroutineScope.() -> Unit,
    )
    // nestedScroll links the content's scrolling to the pinned top bar behavior. The footer
    // percentage is the true count times 100 over the question count. For example, 3 of 8 gives
    // 37.5, which is compared with the pass percentage.
    Scaffold(
        Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = { QuizContentLambda(scrollBehavior, state.pagerState, state.questions, state, audioMode, question).invoke(currentComposer, 0) },
        bottomBar = {
            QuizScoreFooter(
                scores.values.count { it } * 100.0 / state.questions.size, state.parameters.passPercentage,
                QuizActions(state, 10) as () -> Long, context,
            )
        },
        floatingActionButton = {
            QuizStateLambda(
                MapLookupProvider(question, state.scoreMapState, 0), MapLookupProvider(question, state.answersState, 1),
                state.resultLoadingState.value, state.questions, question, state, state.scoreMapState,
            ).invoke(currentComposer, 0)
        },
        floatingActionButtonPosition = FabPosition.Center,
    ) { padding ->
        QuizScreenContent(
            null, state.parameters.media, state.audioPlayer != null, state, state.pagerState, state.questions, context,
            state.imagesState, state.audioState.speechProgressState, question, state.audioState.audioModeEnabledState,
        ).invoke(padding, currentComposer, 0)
    }
    // Each dialog is guarded by its own flag in a separate if, so more than one can be shown at
    // once when several flags are true. Dismissing this one runs QuizActions kind 1.
    if (state.endTestDialogVisibleState.value) {
        AlertDialog(
            onDismissRequest = QuizActions(state, 1) as () -> Unit,
            title = { Text(stringResource(R.string.title_cancel_test)) },
            text = { Text(stringResource(R.string.message_cancel_test)) },
            confirmButton = { QuizComposableContent(state, 0).invoke(currentComposer, 0) },
            dismissButton = { QuizComposableContent(state, 1).invoke(currentComposer, 0) },
        )
    }
    if (state.audioState.voiceDataInstallDialogVisibleState.value) {
        AlertDialog(
            onDismissRequest = QuizActions(state, 2) as () -> Unit,
            title = { Text(stringResource(R.string.title_voice_data)) },
            text = { Text(stringResource(R.string.message_voice_data)) },
            confirmButton = { QuizComposableContent(state, 2).invoke(currentComposer, 0) },
            dismissButton = { QuizComposableContent(state, 3).invoke(currentComposer, 0) },
        )
    }
    // This dialog has only a confirm button, so it is closed through the confirm action or its
    // dismiss request.
    if (state.audioState.ttsNotInstalledDialogVisibleState.value) {
        AlertDialog(
            onDismissRequest = QuizActions(state, 3) as () -> Unit,
            title = { Text(stringResource(R.string.title_tts_not_installed)) },
            text = { Text(stringResource(R.string.message_tts_not_installed)) },
            confirmButton = { QuizComposableContent(state, 4).invoke(currentComposer, 0) },
        )
    }
    // The page's info sheet (how to answer, audio mode: ComposeContent kind 5 over the state's sheet and its content), while open.
    state.infoDialogStateHandler.renderContent(ComposeContent(state.infoDialogStateHandler, state.currentInfoDialogContent.value) as @Composable (PaddingValues) -> Unit)
}
