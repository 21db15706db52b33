/*
 * Renders one quiz question as a lazy list and routes option clicks. For multiple-response
 * questions, a click records an answer for that statement under the question's id inside
 * answersState. For other question types, a click reports the chosen option through onAnswer. The
 * question, expanded and explanation flags are remembered here and passed to both the content
 * column and its header, so both read and write the same state.
 */
package app.questions

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.content.Image
import app.content.Question
import app.content.QuestionType
import app.ui.dispatch.DispatchingLambda
import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup
import quiz.ui2.MultipleResponseLayoutType
import quiz.ui2.QuizContentColumn
import quiz.ui2.QuizHeaderItem

/**
 * One question's page: its image, then the question, options, result, explanation and footer
 * sections in one list. A multiple-response question in the yes/no layout is scored once every
 * statement has an answer.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun QuizScreenContent(
    question: Question,
    imagesState: State<Any?>,
    answersState: MutableState<Any?>,
    resultsState: MutableState<Any?>,
    clientSetup: QuizFeatureClientSetup,
    layoutType: MultipleResponseLayoutType,
    mediaVariantId: String,
    options: List<Int>,
    imageState: State<Any?>,
    speechState: State<Any?>,
    onAnswer: (Int) -> Unit,
    answerListener: (Any?, Any?) -> Any,
    onVideoClick: (String) -> Unit,
    audioModeInfo: () -> Unit,
    audioModeAction: () -> Boolean,
    multipleResponseInfo: (() -> Unit)?,
    questionAction: (() -> Unit)?,
    contextAction: () -> Unit,
    noScrollState: Boolean,
    padding: PaddingValues,
    quizContent: DispatchingLambda,
) {
    val coroutineScope = rememberCoroutineScope()
    val questionState = remember { mutableStateOf(false) }
    val expanded = remember { mutableStateOf(false) }
    val explanationState = remember { mutableStateOf(false) }
    val images = imagesState as State<Map<String, Image>>
    // Receives the index within the shown options and, for multiple-response questions, the
    // statement's answer; other types ignore the value.
    val onOptionClick: (Int, Boolean) -> Unit = { index, value ->
        if (question.detail == QuestionType.MultipleResponse) {
            val answers = answersState.value as Map<String, Any?>
            // Adding a pair replaces an earlier answer for the same index, so the size counts
            // distinct statements: {0=true} plus (1, false) gives {0=true, 1=false}.
            val answer = (answers[question.id] as Map<Int, Boolean>? ?: emptyMap()) + (index to value)
            answersState.value = answers + (question.id to answer)
            // Once the size matches the statement count, every later click in the yes/no layout
            // calls answerListener again with the updated map.
            if (layoutType == MultipleResponseLayoutType.YesNo && answer.size == question.statements.size) answerListener(question, answer)
        } else {
            // options holds indices into question.options in display order: with options [2, 0,
            // 1], a click on index 0 answers 2.
            onAnswer(options[index])
        }
    }
    // The lambda reads the value when it is called, so the header gets the current speech value;
    // anything but a String gives an empty key.
    val speechKey = { speechState.value as? String ?: "" }
    // Scrolling is enabled only while noScrollState is true, and the image item is added only when
    // imageState holds an Image.
    LazyColumn(contentPadding = padding, userScrollEnabled = noScrollState) {
        (imageState.value as Image?)?.let { image ->
            item {
                android.support.v4.media.session.b.ContentImage(
                    image, mediaVariantId, null, null, Modifier.padding(horizontal = 16.dp), 1f, 200f, 0f, 0f, ContentScale.Fit,
                    currentComposer, 0, 0, 0,
                )
            }
        }
        // The shown options are looked up in display order, and audioModeAction runs on each
        // composition of this list. The column's result is applied to this LazyListScope.
        QuizContentColumn(
            question, contextAction, multipleResponseInfo ?: audioModeInfo, coroutineScope, questionState, mediaVariantId,
            clientSetup, layoutType, options.map { question.options[it] }, audioModeAction(), onOptionClick, answersState, 1f,
            resultsState, multipleResponseInfo, { expanded.value = it }, expanded, explanationState, questionAction,
        ) { visible ->
            QuizHeaderItem(
                visible, clientSetup, question, 1.dp, onVideoClick, questionState, mediaVariantId, null, speechKey, quizContent, images,
            )
        }.invoke(this)
    }
}
