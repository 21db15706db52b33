/*
 * Holds the quiz screen's state and its action handlers. Compose states, sheet holders and the
 * pager are passed in, while the parameters and questions are read once from the session view
 * model. Each handler is built with this object, so all of them share its states. The init block
 * runs after the handlers and launches a TimerCounter on the given scope, keeping its Job in
 * collectJob. The methods update dialog and answer state and drive text-to-speech while audio mode
 * is on.
 */
package com.zalvovik.testapp.ui.quiz.quiz

import app.analytics.AnalyticsTracker
import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.components.BottomSheetContent
import app.ui.components.SheetVisibilityHolder
import app.content.Question
import app.content.Video
import app.content.QuestionType
import interaction.ClickHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.logging.Logger
import app.player.VideoPlayerController
import quizcore.InfoDialogAction
import quiz.ui2.MultipleResponseLayoutType
import quiz.ui2.QuizExplanationController
import quiz.ui2.QuizMethod
import quiz.ui2.QuizActionHandler
import quiz.ui2.StatementFilter
import quiz.ui2.TimerCounter
import app.quiz.QuizSessionViewModel
import androidx.compose.foundation.pager.PagerState
import androidx.navigation.NavHostController
import app.ui.dispatch.DispatchingLambda

class QuizScreenState(
    @JvmField
    val appState: QuizSessionViewModel,
    val navController: NavHostController,
    @JvmField
    val audioState: QuizExplanationController,
    resources: Resources,
    @JvmField
    val scope: CoroutineScope,
    val imagesState: State<Any?>,
    val videosState: State<Any?>,
    val signsContentResourceState: State<Any?>,
    @JvmField
    val pagerState: PagerState,
    @JvmField
    val feedbackSheetStateHandler: SheetVisibilityHolder,
    @JvmField
    val summarySheetStateHandler: SheetVisibilityHolder,
    val infoDialogStateHandler: SheetVisibilityHolder,
    val currentInfoDialogContent: MutableState<BottomSheetContent>,
    val endTestDialogVisibleState: MutableState<Boolean>,
    quizPreferences: State<Any?>,
    val quizMethodState: State<QuizMethod>,
    @JvmField
    val resultLoadingState: MutableState<Boolean>,
    @JvmField
    val answersState: MutableState<Any?>,
    @JvmField
    val scoreMapState: MutableState<Any?>,
    @JvmField
    val quizDurationState: MutableState<Any?>,
    val multipleChoiceRandomOptionsIndexesState: MutableState<Map<String, List<Int>>>,
    val quizContent: DispatchingLambda,
    val dispatcher: (Any?) -> Unit,
    clickHandler: ClickHandler,
    val audioPlayer: VideoPlayerController?,
) {
    val config: AnalyticsTracker = appState.analyticsService
    @JvmField
    val parameters: QuizParameters = appState.currentQuizParameters
    @JvmField
    val questions: List<Question> = parameters.questions
    val answerState = appState.isBusyState

    @JvmField
    val collectJob: Job

    /**
     * True only for a multiple-response question while the current quiz method lays such questions
     * out as yes/no; any other question type gives false whatever the layout.
     */
    fun isYesNoMultipleResponse(currentQuestion: Question): Boolean {
        return currentQuestion.detail == QuestionType.MultipleResponse && (quizMethodState.value as QuizMethod).multipleResponseLayoutType == MultipleResponseLayoutType.YesNo
    }

    fun showInfoDialog(title: String?, body: String, isHtmlBody: Boolean) {
        // The content is set before launching, so it is already in place when the InfoDialogAction
        // given this state is started on scope.
        currentInfoDialogContent.value = BottomSheetContent(
            title = title,
            body = body,
            isHtmlBody = isHtmlBody,
        )
        scope.launch(block = InfoDialogAction(this))
    }

    fun setEndTestDialogVisible(visible: Boolean) {
        val prevValue = endTestDialogVisibleState.value as Boolean
        // Returns early when the value is unchanged, so repeated calls neither rewrite the state
        // nor stop speech.
        if (prevValue == visible) return
        endTestDialogVisibleState.value = visible

        // Speech stops only when the dialog opens while audio mode is on; closing the dialog
        // leaves speech alone.
        if ((audioState.audioModeEnabledState.value as Boolean) && visible) {
            audioState.ttsHelper.stopSpeaking()
        }
    }

    fun recordAnswer(question: Question, answered: Boolean) {
        // A new map is stored instead of mutating the old one. Answering a question again replaces
        // its entry, e.g. {q1=false} plus q1 to true gives {q1=true}.
        scoreMapState.value = (scoreMapState.value as
            Map<String, Boolean>) + (question.id to answered)

        // With audio mode on, the question is spoken again with its options from optionsProvider,
        // in Explanation mode.
        if (audioState.audioModeEnabledState.value as Boolean) {
            val answerVariants = optionsProvider.invoke(question)
            audioState.speakQuestion(question, answerVariants, mode = StatementFilter.Explanation)
        }
    }

    /**
     * Handlers are built in declaration order during construction, after the fields above are set
     * and before init runs, so each receives this while collectJob is still unassigned.
     */
    val optionsProvider = QuizOptionsProvider(this)
    val onSubmit = QuizSubmitAnswersHandler(this)
    val onBackPressed = QuizOnBackPressedHandler(this)
    val onOptionSelected = QuizOptionSelectedHandler(this)
    val onNextQuestion = QuizNextQuestionHandler(this)
    val onQuestionFinished = QuizOnQuestionFinishedHandler(this)
    val onPreviousQuestion = QuizPreviousQuestionHandler(this)
    @JvmField
    val onRetry = QuizRetryHandler(this)
    val onFinish = QuizFinishHandler(this)
    val onShare = QuizShareHandler(this)
    val onOpenSummary = QuizOpenSummaryHandler(this)
    val eventCollector =
        QuizEventCollectorHandler(this, clickHandler)
    val onInfo = QuizInfoHandler(this)
    /** Plays an explanation video, named by its id, in the player dialog. */
    @Suppress("UNCHECKED_CAST")
    fun onVideoClick(reference: String) {
        (videosState.value as Map<String, Video>)[reference]?.let { dispatcher(it.videoUrl) }
    }

    /** Scores a multiple-response question from its statements' answers. */
    val answerListener = QuizActionHandler(this, 2)

    init {
        // The timer's Job is kept so it can be cancelled on its own, apart from the whole scope.
        collectJob = scope.launch { TimerCounter(this@QuizScreenState).run() }

        Logger.debug(arrayOf<Any>())
        parameters.toString()
        Logger.debug()
    }


}
