/*
 * Builds the statistics tab and the full quiz results screen. StateContent fills a LazyColumn with
 * a loading note, then a column of topic and subtopic rows for each quiz feature of the progress
 * setup, then the fixed-score results and a button to the history. ProgressItemContent builds
 * those rows, and progressPaths lays out their order. resultState turns the topics and subtopics
 * flows into Result states that all features' rows share. QuizResultsScreen shows the same results
 * list in a scaffold with a pinned top bar.
 */
package app.progress

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.content.Subtopic
import app.content.Topic
import app.home.SelectableTopics
import app.main.tasks.CombinedViewModel
import app.main.tasks.resultsDelegate
import app.progress2.FixedScoreQuizResult
import app.progress2.QuizResult
import app.result.Loading
import app.result.Result
import app.result.Success
import app.result.dataOrNull
import app.ui.widget.UiHelpers
import com.zalvovik.testapp.R
import kotlinx.coroutines.flow.Flow
import quiz.QuizProgressOutput

/**
 * The statistics tab: whether feature progress is still loading, each quiz feature's progress with
 * its topics and their subtopics, and the saved quiz results, each opening in the quiz screen, with
 * a button to the full history.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun UiHelpers.Companion.StateContent(state: ProgressScreenState) {
    val results = state.quizResultsState.value
    val topicProgress = state.progressState.resultsDelegate.topicProgress().collectAsState().value
    // Every feature's rows share these two lookups, and each stays Loading until its flow emits.
    val topicsState = resultState<Map<String, Topic>>(state.progressState.contentDelegate.topics)
    val subtopicsState = resultState<Map<String, Subtopic>>(state.dismissFlow)
    val setups = state.progressSetupState.value.quizTopicProgressSetupMap as Map<String, SelectableTopics>
    // Clicks arrive as Results, and the cast expects their data to be a QuizResult.
    val onResultClick: (Result<*>) -> Unit = { state.onQuizResultClick(it.dataOrNull() as QuizResult) }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The value is compared with the Loading object itself, so the note shows only in exactly
        // that state.
        if (state.featureProgressResultsState.value == Loading) {
            item { Text(stringResource(R.string.quiz_progress_loading), Modifier.padding(horizontal = 16.dp)) }
        }
        // One Result of QuizProgressOutput a feature of the setup, in its order.
        for ((index, entry) in setups.entries.withIndex()) {
            // Features are matched to topicProgress by position, so the third setup entry takes
            // topicProgress[2]. A feature past the end of the list is skipped rather than indexed.
            val progress = topicProgress.getOrNull(index) ?: continue
            item {
                // One State object follows the latest progress, so the remembered rows below see
                // fresh progress without being rebuilt.
                val loadingState = rememberUpdatedState(progress as Result<QuizProgressOutput>)
                // Keyed on the feature id, the row builder is made once per feature and reused
                // across recompositions.
                val rows = remember(entry.key) {
                    ProgressItemContent(entry.value, "", loadingState, topicsState, subtopicsState)
                }
                Column(Modifier.padding(start = 16.dp)) {
                    // Only the first path is flagged as first: paths [t1], [t1, s1], [t2] call
                    // rows with true, false, false.
                    for ((i, path) in progressPaths(progress.dataOrNull(), subtopicsState.value.dataOrNull()).withIndex()) {
                        rows(path, i == 0, false, false)
                    }
                }
            }
        }
        item {
            Text(
                stringResource(R.string.quiz_results_title),
                Modifier.padding(horizontal = 16.dp),
                style = MaterialTheme.typography.titleLarge,
            )
        }
        item {
            // Wrapping the list in Success always hands ResultsAnimatedContent a loaded state.
            val resource = Success(results.filterIsInstance<FixedScoreQuizResult>())
            AnimatedContent(resource, content = ResultsAnimatedContent(PaddingValues(horizontal = 16.dp), null, false,
                onResultClick, resource, emptyMap<Any, Any>()) as @Composable AnimatedContentScope.(Result<*>) -> Unit)
        }
        item {
            TextButton(onClick = state.onSeeAllQuizResultsClick, modifier = Modifier.padding(horizontal = 8.dp)) {
                Text(stringResource(R.string.quiz_history_title))
            }
        }
    }
}

/** The rows' paths: the topics of the output in its order, each followed by its subtopics. */
private fun progressPaths(output: QuizProgressOutput?, subtopics: Map<String, Subtopic>?): List<List<String>> =
    output?.topicProgress?.keys.orEmpty().flatMap { topicId ->
        listOf(listOf(topicId)) + output!!.subtopicProgress.keys
            .filter { subtopics?.get(it)?.topicReferences?.contains(topicId) == true }
            .map { listOf(topicId, it) }
    }

/** A content flow's value as a Result: Loading until its first value, which may itself be a Result. */
@Suppress("UNCHECKED_CAST")
@Composable
private fun <T> resultState(flow: Flow<*>): State<Result<T>> {
    val value = flow.collectAsState(null).value
    // A value that already is a Result passes through, any other non-null value is wrapped, so a
    // map emitted directly becomes Success(map), and the initial null stays Loading.
    return rememberUpdatedState((value as? Result<T>) ?: value?.let { Success(it as T) } ?: Loading)
}

/** All saved quiz results under the first commit's title and back button; a row opens its result. */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
@Composable
fun QuizResultsScreen(viewModel: CombinedViewModel, onQuizResultClick: (QuizResult) -> Unit, onBackClick: () -> Unit) {
    // This screen collects the full results list itself, unlike StateContent, which reads it from
    // its state holder.
    val results = viewModel.resultsDelegate.quizResults().collectAsState().value
    val resource = Success(results.filterIsInstance<FixedScoreQuizResult>())
    val onResultClick: (Result<*>) -> Unit = { onQuizResultClick(it.dataOrNull() as QuizResult) }
    // The pinned behavior keeps the top bar in place while content scrolls, and the nestedScroll
    // modifier feeds scroll events into it.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // The scaffold's inner padding goes to ResultsAnimatedContent so the results start below the
    // top bar.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TopAppBar(
                title = QuizScreenComposables.thirdLambda as @Composable () -> Unit,
                navigationIcon = {
                    QuizResultsComposables.composable.invoke(PaddingValues(), onBackClick, currentComposer, 0)
                },
                scrollBehavior = scrollBehavior,
            )
        },
    ) { padding ->
        AnimatedContent(resource, content = ResultsAnimatedContent(padding, null, true, onResultClick, resource,
            emptyMap<Any, Any>()) as @Composable AnimatedContentScope.(Result<*>) -> Unit)
    }
}
