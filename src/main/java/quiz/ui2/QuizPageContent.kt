/*
 * Composes one pager page of the quiz: it looks up the question for the page, reads layout, media
 * settings and options from the view model, builds remembered derived states and callbacks, and
 * passes everything positionally to QuizScreenContent. Image and speech-progress states are
 * derived per question through QuestionStateReader. Most callbacks are remembered with the view
 * model, context or question as keys, so they are rebuilt when those change.
 */
package quiz.ui2

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.actions.QuestionAction
import app.callbacks.QuestionCallback
import app.content.Image
import app.content.Question
import app.content.QuestionType
import app.handlers.ContextCallback
import app.ui.util.bottomPadding
import app.questions.QuizScreenContent
import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState

class QuizPageContent(
    private val questions: List<Question>,
    private val viewModel: QuizScreenState,
    private val context: Context,
    private val pagerState: ScrollState?,
    private val showDivider: Boolean,
    private val contentPadding: PaddingValues,
    private val imagesState: State<Any?>,
    private val speechProgressState: State<Any?>,
    private val question: Question,
    private val audioModeEnabledState: State<Boolean>,
) {

    @Composable
    fun invoke(pager: PagerScope, page: Int) {
        // A page index outside the question list composes nothing.
        questions.getOrNull(page)?.let { pageQuestion ->
            val localViewModel = viewModel
            val localContext = context
            // The view model's own images state goes to the content directly, while the
            // constructor's imagesState only feeds the derived image state below.
            val localImagesState = localViewModel.imagesState
            val clientSetup = localViewModel.parameters.quizFeatureClientSetup
            val quizMethodState = localViewModel.quizMethodState
            val layoutType = quizMethodState.value.multipleResponseLayoutType
            val mediaVariantId = quizMethodState.value.mediaVariantId
            val options = localViewModel.optionsProvider(pageQuestion)
            // Remembered without keys, so the derived state built around the first question seen
            // at this call site is kept across recompositions.
            val imageState = remember {
                derivedStateOf(QuestionStateReader(pageQuestion, imagesState, 2))
            }
            val speechState = remember {
                derivedStateOf(QuestionStateReader(pageQuestion, speechProgressState, 3))
            }
            val onVideoClick = remember(localViewModel) { localViewModel::onVideoClick }
            // Only offered when the string resource is not empty.
            val questionAction = stringResource(2132017220).takeIf { it.isNotEmpty() }?.let {
                remember(localViewModel, pageQuestion) {
                    QuestionAction(22, localViewModel, pageQuestion)
                }
            }
            // Exists only for multiple-response questions; kind 0 opens the dialog explaining how
            // they are read aloud.
            val multipleResponseInfo = if (pageQuestion.detail == QuestionType.MultipleResponse) {
                remember(localViewModel, localContext) {
                    QuizTtsDialogAction(
                        viewModel = localViewModel,
                        context = localContext,
                        kind = 0,
                    )
                }
            } else {
                null
            }
            // True when no scroll state was given.
            val noScrollState = pagerState == null
            // With a divider only the bottom of contentPadding is kept; otherwise the padding
            // passes through unchanged.
            val padding = if (showDivider) {
                PaddingValues(bottom = contentPadding.bottomPadding())
            } else {
                contentPadding
            }
            val onAnswer = remember(localViewModel, pageQuestion) {
                QuestionCallback(5, localViewModel, pageQuestion)
            }
            // Kind 1 opens the audio mode info dialog; unlike the multiple-response action it is
            // built for every question.
            val audioModeInfo = remember(localViewModel, localContext) {
                QuizTtsDialogAction(
                    viewModel = localViewModel,
                    context = localContext,
                    kind = 1,
                )
            }
            // Remembered without keys, so the same action object stays for the life of this call
            // site.
            val audioModeAction = remember { StateAction(audioModeEnabledState, 1) }
            val contextAction = remember(localViewModel, localContext) {
                ContextCallback(17, localViewModel, localContext)
            }
            // Arguments are positional, so their order must match QuizScreenContent's parameters.
            QuizScreenContent(
                pageQuestion,
                localImagesState,
                localViewModel.answersState,
                localViewModel.scoreMapState,
                clientSetup,
                layoutType,
                mediaVariantId,
                options,
                imageState,
                speechState,
                onAnswer,
                localViewModel.answerListener,
                onVideoClick,
                audioModeInfo,
                audioModeAction,
                multipleResponseInfo,
                questionAction,
                contextAction,
                noScrollState,
                padding,
                localViewModel.quizContent,
            )
        }
    }
}
