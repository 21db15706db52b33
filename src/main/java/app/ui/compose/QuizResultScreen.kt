/*
 * Shows a finished quiz's result: a Scaffold whose top bar comes from StateLambda and whose body
 * is SharedHelpers.QuizResultContent. The body scrolls vertically and is padded 16 dp above and
 * below. The question list starts empty and is filled by a producer keyed on the input; it waits
 * for the first settled features result, looks up the input's feature and then follows that
 * feature's questions flow.
 */
package app.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.config4.Feature
import app.helpers.SharedHelpers
import app.result.Failure
import app.result.Success
import app.result.dataOrNull
import kotlinx.coroutines.flow.first
import quiz.GetQuizQuestionsUseCase
import quiz.QuizQuestion

/**
 * The result destination: StateLambda's top bar over the score summary and each question with its
 * result (SharedHelpers.QuizResultContent).
 */
@Composable
fun QuizResultScreen(state: QuizResultViewModel) {
    val input = state.input
    // The result's questions, in the order of its score map, from the feature's question collection.
    val questions by produceState(emptyList<QuizQuestion>(), input) {
        // first skips values that are neither Success nor Failure, so loading emissions are
        // ignored. A failed result or a missing feature leaves the list empty.
        val features = state.app.networkActions.getFeatures().first { it is Success<*> || it is Failure }
        val feature = ((features as app.result.Result<*>).dataOrNull() as Map<*, *>?)?.get(input.featureId) as Feature?
            ?: return@produceState
        (state.app.quizUseCase.value as GetQuizQuestionsUseCase).feature(feature).questionsFlow.collect { result ->
            val byId = result.dataOrNull() ?: return@collect
            // Ids missing from the loaded questions are dropped, so the list can be shorter than
            // the score map. Each new emission replaces the whole list.
            value = input.scoreMap.keys.mapNotNull { id -> byId[id]?.let { QuizQuestion(it.id, QuizQuestion.Text(it.questionText)) } }
        }
    }
    // The Scaffold's inner padding is applied before scrolling, so the content scrolls beneath the
    // top bar's inset.
    Scaffold(topBar = { StateLambda(state, 1).invoke(currentComposer, 0) }) { padding ->
        SharedHelpers.QuizResultContent(
            Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(vertical = 16.dp),
            input.scoreMap, input.score.toDouble(), { input.durationSeconds }, questions, input.totalQuestions.toDouble(),
        )
    }
}
