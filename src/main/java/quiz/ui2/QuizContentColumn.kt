/*
 * Builds a quiz page's lazy-list content as five keyed items in a fixed order: question, options,
 * result, explanation and footer. The class is itself a function of LazyListScope, so an instance
 * can be passed wherever LazyColumn content is expected. All inputs are captured in the
 * constructor and forwarded unchanged to the section composables. Several state holders go to more
 * than one section: resultState reaches the options, result and explanation sections, answersState
 * the options and result sections, and questionState the question and explanation sections. A
 * change written by one section is therefore read by the others on recomposition.
 */
package quiz.ui2

import androidx.compose.foundation.lazy.LazyListScope
import app.content.Question
import app.content.QuestionOption
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal class QuizContentColumn(
    private val question: Question?,
    private val onQuestionAction: () -> Unit,
    private val onAnswerAction: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val questionState: MutableState<Boolean>,
    private val mediaVariantId: String,
    private val clientSetup: QuizFeatureClientSetup,
    private val multipleResponseLayoutType: MultipleResponseLayoutType,
    private val list: List<QuestionOption>,
    private val enableAudio: Boolean,
    private val onOptionClick: (Int, Boolean) -> Unit,
    private val answersState: State<Any?>,
    private val pageStep: Float,
    private val resultState: State<Any?>,
    private val onResultAction: (() -> Unit)?,
    private val onExplanationChange: (Boolean) -> Unit,
    private val expanded: MutableState<Boolean>,
    private val explanationState: MutableState<Boolean>,
    private val onFooterAction: (() -> Unit)?,
    private val explanationPanel: @Composable LazyItemScope.(Boolean) -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Each item is keyed by a distinct QuizContentSection value, so each section keeps its item
     * identity across recompositions. Reusing a key for a second item would make the lazy list
     * fail at runtime.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item(key = QuizContentSection.Question) {
            QuizQuestionSection(question, onQuestionAction, onAnswerAction, coroutineScope, questionState, mediaVariantId)
        }
        scope.item(key = QuizContentSection.Options) {
            QuizOptionsSection(
                question,
                clientSetup,
                multipleResponseLayoutType,
                list,
                enableAudio,
                onOptionClick,
                answersState,
                onAnswerAction,
                pageStep,
                resultState
            )
        }
        scope.item(key = QuizContentSection.Result) {
            QuizResultSection(enableAudio, question, resultState, answersState, onResultAction, multipleResponseLayoutType)
        }
        scope.item(key = QuizContentSection.Explanation) {
            QuizExplanationSection(
                enableAudio,
                clientSetup,
                question,
                pageStep,
                onExplanationChange,
                expanded,
                mediaVariantId,
                explanationState,
                onAnswerAction,
                coroutineScope,
                questionState,
                resultState,
                explanationPanel
            )
        }
        // onFooterAction may be null; the footer item is still added and receives the null as is.
        scope.item(key = QuizContentSection.Footer) {
            QuizFooterSection(onFooterAction)
        }
    }
}
