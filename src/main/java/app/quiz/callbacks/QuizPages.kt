package app.quiz.callbacks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import quiz.GetQuizQuestionsParameters
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.config4.Feature
import app.content.Topic
import app.course.subtopicsById
import app.docs.PipelineStep
import app.result.Loading
import app.result.Result
import app.result.dataOrNull
import app.ui.compose.QuizResultViewModel
import com.zalvovik.testapp.R
import com.zalvovik.testapp.ui.common.MultiSelectGroupedList
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import quiz.ui.QuizScreenViewModel
import quiz.ui.QuizStartLauncher
import quiz.ui.QuizStateUpdater
import quiz.ui.TopicsSelectionSummary
import quiz.ui.quizFeature

/** The customization destination: the quiz features to pick from, their topics, the number of questions and start. */
object QuizCustomizationPage {
    fun render(state: QuizScreenViewModel, composer: Composer, changed: Int) = composer.compose { CustomizationPage(state) }
}

/** The result destination: the score against the pass mark. */
object QuizResultPage {
    fun render(state: QuizResultViewModel, composer: Composer, changed: Int) = composer.compose { ResultPage(state) }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CustomizationPage(state: QuizScreenViewModel) {
    // The class's features, loaded while the page shows.
    LaunchedEffect(state) {
        @Suppress("UNCHECKED_CAST")
        state.app.networkActions.getFeatures().collect { state.featuresResourceState.value = it as Result<Map<String, Feature>> }
    }
    // The chosen feature's questions (within the free limits unless premium), which the start waits for.
    LaunchedEffect(state, state.premiumState.value) {
        @Suppress("UNCHECKED_CAST")
        state.userState.requestFlow(GetQuizQuestionsParameters(!state.premiumState.value)).collect { (state.getQuizQuestionsState as MutableState<Any?>).value = it }
    }
    val features = (state.featuresResourceState.value.dataOrNull() ?: emptyMap()).values.filter { it.quizConfig != null }
    val preferences = state.outputState.value
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.quiz_start)) },
                navigationIcon = { IconButton(onClick = { state.onDismiss() }) { Icon(Icons.Filled.Close, null) } },
            )
        },
        snackbarHost = { SnackbarHost(state.snackbarHostState) },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            if (state.featuresResourceState.value == Loading) CircularProgressIndicator(Modifier.padding(16.dp))
            LazyColumn(Modifier.weight(1f)) {
                items(features) { feature: Feature ->
                    Row(
                        Modifier.fillMaxWidth().clickable { QuizStateUpdater(state, 0).invoke(feature) }.padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(selected = feature.id == preferences.featureId, onClick = { QuizStateUpdater(state, 0).invoke(feature) })
                        Text(feature.title, Modifier.padding(start = 8.dp))
                    }
                }
            }
            @Suppress("UNCHECKED_CAST")
            val subtopicsByTopics = (state.currentFeatureQuizSubtopicsByTopics.value as Result<Map<String, Set<String>>>).dataOrNull().orEmpty()
            if (state.hasSelectableCategories() && subtopicsByTopics.isNotEmpty()) TopicsSection(state, subtopicsByTopics)
            Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
                OutlinedButton(onClick = { state.onRetryHandler.invoke(-state.defaultQuizLength) }) { Text("-${state.defaultQuizLength}") }
                Text(preferences.numberOfQuestions.toString(), style = MaterialTheme.typography.titleLarge)
                OutlinedButton(onClick = { state.onRetryHandler.invoke(state.defaultQuizLength) }) { Text("+${state.defaultQuizLength}") }
            }
            Button(
                onClick = { state.generationJob = state.scope.launch { QuizStartLauncher(state).launch() } },
                enabled = preferences.featureId.isNotEmpty(),
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            ) { Text(stringResource(R.string.button_start_test)) }
        }
    }
}

/**
 * The chosen feature's topics with their subtopics, as the first commit's picker draws them: the
 * selection holds subtopic ids, summed up by TopicsSelectionSummary.
 */
@Composable
private fun TopicsSection(state: QuizScreenViewModel, subtopicsByTopics: Map<String, Set<String>>) {
    val featureId = state.outputState.value.featureId
    val topics by produceState<Result<*>>(Loading, featureId) {
        state.app.quizFeature(featureId).transformLatest(PipelineStep(3, null, 1)).collect { value = it as Result<*> }
    }
    @Suppress("UNCHECKED_CAST")
    val topicTitles = (topics.dataOrNull() as Map<String, Topic>?).orEmpty()
    val subtopics = state.userState.statsRepository.subtopicsById().collectAsState(Loading).value.dataOrNull().orEmpty()
    val summary = TopicsSelectionSummary(state.currentFeaturePreferences, remember(subtopics) { mutableStateOf(kotlin.Result.success(subtopics)) })
    MultiSelectGroupedList(
        header = {
            Column {
                Text(stringResource(R.string.quiz_topics_title), style = MaterialTheme.typography.titleMedium)
                summary.Content(false)
            }
        },
        groups = subtopicsByTopics,
        getLevel1Title = { topicTitles[it]?.title.orEmpty() },
        getLevel2Title = { subtopics[it]?.title.orEmpty() },
        currentSelection = state.currentFeaturePreferences.value.selectedSubtopics,
        onChange = { QuizStateUpdater(state, 3).invoke(it) },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ResultPage(state: QuizResultViewModel) {
    val input = state.input
    val percentage = if (input.totalQuestions > 0) input.score * 100.0 / input.totalQuestions else 0.0
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.quiz_results_title)) },
                navigationIcon = { IconButton(onClick = { state.navigationAction() }) { Icon(Icons.Filled.Close, null) } },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(input.title, style = MaterialTheme.typography.titleMedium)
            Text("${input.score} / ${input.totalQuestions}", style = MaterialTheme.typography.headlineMedium)
            Text("${percentage.toInt()}% / ${input.passPercentage.toInt()}%", style = MaterialTheme.typography.bodyLarge)
            Button(onClick = { state.navigationAction() }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.button_done)) }
        }
    }
}
