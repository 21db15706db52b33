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
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.AlertDialog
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
import androidx.compose.material3.TextButton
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
import app.content.Question
import app.content.Topic
import app.course.subtopicsById
import app.docs.PipelineStep
import app.result.Loading
import app.result.Result
import app.result.dataOrNull
import app.ui.compose.QuizResultViewModel
import com.zalvovik.testapp.R
import com.zalvovik.testapp.ui.common.MultiSelectGroupedList
import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import quiz.ui.QuizScreenViewModel
import quiz.ui.QuizStartLauncher
import quiz.ui.QuizStateUpdater
import quiz.ui.TopicsSelectionSummary
import quiz.ui.quizFeature
import quiz.ui2.QuizActionHandler
import quiz.ui2.StatementFilter

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun QuestionsPage(state: QuizScreenState) {
    val answers = state.answersState.value as Map<*, *>
    val scores = state.scoreMapState.value as Map<*, *>
    // Audio mode reads each question aloud as its page shows (and, as recordAnswer does, its
    // explanation once answered); leaving it stops the speech.
    val audioMode = state.audioState.audioModeEnabledState.value
    LaunchedEffect(audioMode, state.pagerState.currentPage) {
        val question = state.questions[state.pagerState.currentPage]
        if (audioMode) state.audioState.speakQuestion(question, state.optionsProvider(question), mode = StatementFilter.QuestionAndOptions)
        else state.audioState.ttsHelper.stopSpeaking()
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(state.parameters.title) },
                navigationIcon = { IconButton(onClick = { state.onBackPressed() }) { Icon(Icons.Filled.Close, null) } },
                // The time taken so far, which the timer counts and the result keeps.
                actions = {
                    IconButton(onClick = { state.audioState.setAudioMode(!audioMode) }) {
                        Icon(if (audioMode) Icons.Filled.Close else Icons.Filled.PlayArrow, if (audioMode) "Stop playing" else "Play audio")
                    }
                    val seconds = state.quizDurationState.value as Long
                    Text(stringResource(R.string.duration_format, seconds / 60, "%02d".format(seconds % 60)), Modifier.padding(end = 16.dp))
                },
            )
        },
        bottomBar = {
            Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                IconButton(onClick = { state.onPreviousQuestion() }) { Icon(Icons.Filled.KeyboardArrowLeft, null) }
                if (scores.size == state.questions.size) {
                    Button(onClick = { state.onSubmit() }) { Text(stringResource(R.string.quiz_button_finish)) }
                } else {
                    Button(onClick = { state.onNextQuestion() }) { Text(stringResource(R.string.button_next)) }
                }
            }
        },
    ) { padding ->
        HorizontalPager(state.pagerState, Modifier.padding(padding).fillMaxSize()) { page ->
            val question = state.questions[page]
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // A quiz with a video (a case study's) offers it before its questions, in the player dialog.
                val video = state.parameters.media?.videoUrl.orEmpty()
                if (page == 0 && video.isNotEmpty()) OutlinedButton(onClick = { state.dispatcher(video) }) { Text("Watch video") }
                Text("${page + 1} / ${state.questions.size}", style = MaterialTheme.typography.labelMedium)
                Text(question.questionText, style = MaterialTheme.typography.titleMedium)
                // A multiple-response question: each statement is answered yes or no.
                question.statements.forEachIndexed { index, statement ->
                    Text(statement.statement, style = MaterialTheme.typography.bodyLarge)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        for ((value, label) in listOf(true to R.string.button_yes, false to R.string.button_no)) {
                            val chosen = (answers[question.id] as? Map<*, *>)?.get(index) == value
                            val mark = if (!scores.containsKey(question.id)) "" else if (statement.answer == value) "✓ " else if (chosen) "✗ " else ""
                            val text = mark + stringResource(label)
                            if (chosen) Button(onClick = { answerStatement(state, question, index, value) }) { Text(text) }
                            else OutlinedButton(onClick = { answerStatement(state, question, index, value) }) { Text(text) }
                        }
                    }
                }
                question.options.forEachIndexed { index, option ->
                    val chosen = (answers[question.id] as? Map<*, *>)?.get(index) == true
                    // Once answered, the correct option is marked, and a wrong choice too.
                    val mark = if (!scores.containsKey(question.id)) "" else if (option.correct) "✓ " else if (chosen) "✗ " else ""
                    if (chosen) {
                        Button(onClick = { state.onOptionSelected(question, index) }, Modifier.fillMaxWidth()) { Text(mark + option.option) }
                    } else {
                        OutlinedButton(onClick = { state.onOptionSelected(question, index) }, Modifier.fillMaxWidth()) { Text(mark + option.option) }
                    }
                }
                if (scores.containsKey(question.id) && question.explanation.isNotEmpty()) {
                    Text(question.explanation, style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    }
    if (state.endTestDialogVisibleState.value) {
        AlertDialog(
            onDismissRequest = { state.setEndTestDialogVisible(false) },
            title = { Text(stringResource(R.string.title_cancel_test)) },
            text = { Text(stringResource(R.string.message_cancel_test)) },
            confirmButton = { TextButton(onClick = { state.eventCollector() }) { Text(stringResource(R.string.button_done)) } },
            dismissButton = { TextButton(onClick = { state.setEndTestDialogVisible(false) }) { Text(stringResource(R.string.str_cancel)) } },
        )
    }
}

/** Records one statement's answer; once every statement has one, the question is scored. */
@Suppress("UNCHECKED_CAST")
private fun answerStatement(state: QuizScreenState, question: Question, index: Int, value: Boolean) {
    val answers = state.answersState.value as Map<String, Any?>
    val answer = (answers[question.id] as? Map<Int, Boolean> ?: emptyMap()) + (index to value)
    state.answersState.value = answers + (question.id to answer)
    if (answer.size == question.statements.size) QuizActionHandler(state, 2).invoke(question, answer)
}
