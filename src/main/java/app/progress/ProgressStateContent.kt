package app.progress

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.main.tasks.CombinedViewModel
import app.main.tasks.resultsDelegate
import app.progress2.FixedScoreQuizResult
import app.progress2.QuizResult
import app.result.Loading
import app.result.Result
import app.result.dataOrNull
import app.content.Topic
import quiz.QuizProgressOutput
import app.ui.widget.UiHelpers
import com.zalvovik.testapp.R
import quiz.correctness

/**
 * The statistics tab: whether feature progress is still loading, each topic's progress, and the
 * saved quiz results, each opening in the quiz screen, with a button to the full history.
 */
@Composable
fun UiHelpers.Companion.StateContent(state: ProgressScreenState) {
    val results = state.quizResultsState.value
    val topicProgress = state.progressState.resultsDelegate.topicProgress().collectAsState().value
    val topics = state.progressState.contentDelegate.topics.collectAsState(null).value
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        if (state.featureProgressResultsState.value == Loading) {
            item { Text(stringResource(R.string.quiz_progress_loading), Modifier.padding(horizontal = 16.dp)) }
        }
        topicProgressItems(topicProgress, topics)
        item {
            Text(
                stringResource(R.string.quiz_results_title),
                Modifier.padding(horizontal = 16.dp),
                style = MaterialTheme.typography.titleLarge,
            )
        }
        if (results.isEmpty()) {
            item { Text(stringResource(R.string.quiz_list_empty), Modifier.padding(horizontal = 16.dp)) }
        }
        items(results) { result -> QuizResultRow(result, state.onQuizResultClick) }
        item {
            TextButton(onClick = state.onSeeAllQuizResultsClick, modifier = Modifier.padding(horizontal = 8.dp)) {
                Text(stringResource(R.string.quiz_history_title))
            }
        }
    }
}

/** Each topic's progress over its last answered questions, from the quiz features that count it. */
@Suppress("UNCHECKED_CAST")
private fun LazyListScope.topicProgressItems(featureProgress: List<Result<*>>, topics: Any?) {
    val topicProgress = featureProgress.mapNotNull { (it.dataOrNull() as QuizProgressOutput?)?.topicProgress }
    if (topicProgress.isEmpty()) return
    item {
        Text(stringResource(R.string.quiz_topics_title), Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.titleLarge)
    }
    for ((topicId, progress) in topicProgress.flatMap { it.entries }) item {
        val title = (topics as Map<String, Topic>?)?.get(topicId)?.title ?: topicId
        val percentage = progress.totalCorrectLastQuestions * 100 / progress.numberOfLastQuestionsCounted.coerceAtLeast(1)
        ListItem(
            headlineContent = { Text(title) },
            supportingContent = { Text(stringResource(R.string.quiz_recommendation_detail, percentage, progress.numberOfLastQuestionsCounted)) },
        )
    }
}

/** All saved quiz results under a top bar with a back button; a row opens its result. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuizResultsScreen(viewModel: CombinedViewModel, onQuizResultClick: (QuizResult) -> Unit, onBackClick: () -> Unit) {
    val results = viewModel.resultsDelegate.quizResults().collectAsState().value
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.quiz_history_title)) },
                navigationIcon = {
                    IconButton(onClick = onBackClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
                },
                scrollBehavior = scrollBehavior,
            )
        },
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize(), contentPadding = padding) {
            items(results) { result -> QuizResultRow(result, onQuizResultClick) }
        }
    }
}

/** One saved result: correct answers of all for a scored quiz, else its answer count. */
@Composable
fun QuizResultRow(result: QuizResult, onClick: (QuizResult) -> Unit) {
    val summary = if (result is FixedScoreQuizResult) {
        stringResource(R.string.quiz_progress_summary, result.correctness.count { it }, result.correctness.size)
    } else {
        stringResource(R.string.quiz_questions_count, result.answers.size)
    }
    ListItem(
        headlineContent = { Text(summary) },
        modifier = Modifier.clickable { onClick(result) },
    )
}
