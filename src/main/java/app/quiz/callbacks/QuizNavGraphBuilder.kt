/*
 * Supplies the composable content for one quiz navigation destination, chosen by caseIndex: 0
 * builds the customization screen, 1 the quiz screen with its explanation panels, and any other
 * value the result screen. Each branch takes the activity's quiz view model and wraps activity
 * actions in QuizActivityAction or QuizActivityCallback with fixed case numbers. It then remembers
 * the states and flows the screen needs and hands them to one remembered screen-state object,
 * which the screen composable renders. That object is built once inside remember, so later values
 * reach it only through the State objects passed in, never through plain values captured at first
 * composition.
 */
package app.quiz.callbacks

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import quiz.GetQuizQuestionsParameters
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.dispatch.DispatchingLambda
import app.quiz.callbacks.StateCalculation
import com.zalvovik.testapp.ui.quiz.QuizActivity
import com.zalvovik.testapp.ui.quiz.customization.QuizCustomizationPreferences
import com.zalvovik.testapp.ui.quiz.customization.QuizFeatureCustomizationPreferences
import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup
import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState
import defaults.InitialStateFactory
import app.quiz.callbacks.ContentCalculation
import quiz.ui2.ContentType
import quiz.ui2.QuizExplanationController
import quiz.ui2.QuizFeatureAppPreferences
import quizresult.InAppReviewEffect
import app.screens.QuizScreen
import app.ui.compose.QuizResultViewModel
import app.ui.compose.QuizResultScreen
import quiz.ui.QuizScreenViewModel
import app.shop.ShopUtils
import app.ui.components.BottomSheetContent
import app.ui.components.rememberSheetState
import app.flow.asResultFlow
import app.docs.PipelineStep
import app.speech.SpeechIdle
import app.quiz.observeItems
import app.quiz.observeState
import app.quiz.observeText
import app.quiz.observeVideos
import quiz.ui2.QuizMethod
import app.content.Video
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.config4.Feature
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.transformLatest
import androidx.compose.foundation.pager.rememberPagerState

// Content of one quiz navigation destination; caseIndex picks the screen.
class QuizNavGraphBuilder(
    private val activity: QuizActivity,
    private val navController: NavHostController,
    private val caseIndex: Int
) {

    /**
     * caseIndex is fixed for each instance, so every recomposition runs the same branch and its
     * remember slots line up from one composition to the next.
     */
    @Composable
    fun compose(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer) {
        // Every branch reads the same quiz view model from the activity; it is fetched again on
        // each recomposition and is not held in a remembered slot.
        val quizViewModel = activity.getQuizViewModel()
        val activity = activity

        when (caseIndex) {
            0 -> {
                // Case 1 of QuizActivityAction finishes the activity after its transition, and
                // case 1 of QuizActivityCallback shows the sales dialog. Keying on activity
                // rebuilds them only if a different activity arrives.
                val finishActivity = remember(activity) {
                    QuizActivityAction(activity, 1)
                }
                val showSalesDialog = remember(activity) {
                    QuizActivityCallback(activity, 1)
                }
                val navController = navController
                val resources = LocalContext.current.resources
                val hostState = remember { SnackbarHostState() }
                val coroutineScope = rememberCoroutineScope()
                // These holders use plain remember, so they reset when the activity is recreated,
                // unlike the rememberSaveable values in the quiz branch.
                val customizationPreferences = remember { mutableStateOf(QuizCustomizationPreferences()) }
                // Starts at Loading so the screen shows a loading state before any feature result
                // exists.
                val customizationResult = remember { mutableStateOf<Result<Map<String, Feature>>>(Loading) }
                val clientSetup = remember {
                    mutableStateOf(QuizFeatureClientSetup())
                }
                val primaryResult = remember { mutableStateOf(Idle) }
                val secondaryResult = remember { mutableStateOf(Idle) }
                val featureCustomizationPreferences = remember { mutableStateOf(QuizFeatureCustomizationPreferences()) }
                val featurePreferences = remember { mutableStateOf(QuizFeatureAppPreferences()) }
                // The free-test count is read from the remote config once, at first composition;
                // remember has no key, so a later config change does not update this holder.
                val freeTestCount = remember {
                    mutableStateOf(quizViewModel.remoteConfigRepository.configState.value.numberOfFreeTests)
                }
                val isBusy = remember { mutableStateOf(false) }
                val tertiaryResult = remember { mutableStateOf(Idle) }
                // Until the flows emit, the screen sees empty text and a non-premium user, because
                // those are the initial values given to collectAsState.
                val textState = quizViewModel.configDelegate.observeText().collectAsState("")
                val purchaseStatusState = quizViewModel.billingDelegate.isPremium().collectAsState(false)
                // Built once with no keys, so the holder keeps the navController, resources and
                // scope from first composition; the State arguments are what carry later changes
                // into it.
                val screenState = remember {
                    QuizScreenViewModel(
                        quizViewModel,
                        navController,
                        resources,
                        coroutineScope,
                        hostState,
                        customizationPreferences,
                        textState,
                        purchaseStatusState,
                        customizationResult,
                        clientSetup,
                        primaryResult,
                        secondaryResult,
                        featureCustomizationPreferences,
                        featurePreferences,
                        freeTestCount,
                        isBusy,
                        tertiaryResult,
                        finishActivity,
                        showSalesDialog
                    )
                }
                // The class's features, and the chosen feature's questions (within the free limits
                // unless premium), which the page lists and its start waits for.
                LaunchedEffect(screenState) {
                    // The cast is unchecked, so an emission of the wrong shape does not fail here
                    // but only where the map's entries are later read as Feature.
                    @Suppress("UNCHECKED_CAST")
                    screenState.app.networkActions.getFeatures().collect { screenState.featuresResourceState.value = it as Result<Map<String, Feature>> }
                }
                // Keying on the premium value cancels the running collection and starts a new one
                // whenever premium status changes. For example, a user who becomes premium
                // restarts the request with GetQuizQuestionsParameters(false) in place of true.
                LaunchedEffect(screenState, screenState.premiumState.value) {
                    @Suppress("UNCHECKED_CAST")
                    screenState.userState.requestFlow(GetQuizQuestionsParameters(!screenState.premiumState.value)).collect { (screenState.getQuizQuestionsState as MutableState<Any?>).value = it }
                }
                android.support.v4.media.session.b.QuizCustomizationScreen(screenState, composer, 0)
            }
            1 -> {
                // The text-to-speech service is taken from its provider on each recomposition; the
                // explanation controller below keeps whichever instance it got at first
                // composition.
                val textToSpeech = activity.appTextToSpeechServiceProvider.get()
                // Both arguments are cast to String, so a caller passing anything else gets a
                // ClassCastException.
                val onImageClick = remember(activity) {
                    { url: Any?, name: Any? -> ShopUtils.showImageSelectDialog(activity, url as String, name as String) }
                }
                // Case 2 of QuizActivityCallback opens the video player dialog, and case 2 of
                // QuizActivityAction finishes the activity after its transition.
                val onVideoClick = remember(activity) {
                    QuizActivityCallback(activity, 2)
                }
                val finishActivity = remember(activity) {
                    QuizActivityAction(activity, 2)
                }
                // A player handler is fetched only when the current quiz media has a non-empty
                // video URL; a null or empty URL leaves videoPlayer null.
                val videoPlayer = activity.getQuizViewModel().currentQuizParameters.media?.videoUrl
                    ?.takeIf(String::isNotEmpty)
                    ?.let { activity.videoPlayerHandlerProvider.get() }
                val navController = navController
                val resources = LocalContext.current.resources
                val coroutineScope = rememberCoroutineScope()
                val firstPanelState = rememberSheetState()
                val secondPanelState = rememberSheetState()
                val thirdPanelState = rememberSheetState()
                val panelContent = remember {
                    mutableStateOf(BottomSheetContent())
                }
                val firstFlag = remember { mutableStateOf(false) }
                val secondFlag = remember { mutableStateOf(false) }
                // rememberSaveable stores these in the saved instance state, so they survive
                // activity recreation, unlike the plain remember holders around them.
                val savedFirst = rememberSaveable(init = InitialStateFactory(5))
                val savedSecond = rememberSaveable(init = InitialStateFactory(2))
                val savedThird = rememberSaveable(init = InitialStateFactory(3))
                val savedFourth = rememberSaveable { mutableStateOf(emptyMap<String, List<Int>>()) }
                val contentRepository = quizViewModel.contentRepository
                val items = contentRepository.observeItems().collectAsState(emptyMap())
                // Videos are observed only when the Videos explanation type is enabled; otherwise
                // a fixed empty map stands in, and no repository collection starts.
                val videos = if (quizViewModel.currentQuizParameters.quizFeatureClientSetup.explanationContentTypes.contains(ContentType.Videos)) {
                    contentRepository.observeVideos().collectAsState(emptyMap())
                } else {
                    remember { mutableStateOf(emptyMap<String, Video>()) }
                }
                // Signs are observed only when the SignOverview type is enabled and the signs
                // feature id is non-empty; otherwise the state stays Idle, and Loading
                // is shown until the flow first emits.
                val signs = if (quizViewModel.currentQuizParameters.quizFeatureClientSetup.explanationContentTypes.contains(ContentType.SignOverview) &&
                    quizViewModel.currentQuizParameters.quizFeatureClientSetup.signFeatureId.length > 0) {
                    // transformLatest cancels work on an older sign emission as soon as a newer
                    // one arrives, so only the latest emission is carried through to completion.
                    val signsFeatureId = quizViewModel.currentQuizParameters.quizFeatureClientSetup.signFeatureId
                    (
                        quizViewModel.observeSigns(signsFeatureId).transformLatest(PipelineStep(3, null, 12))
                    ).asResultFlow().collectAsState(Loading)
                } else {
                    remember { mutableStateOf(Idle) }
                }
                // collectAsStateWithLifecycle stops collecting while the lifecycle is below
                // STARTED and resumes when it returns to STARTED.
                val settingsState = quizViewModel.configDelegate.observeState().collectAsStateWithLifecycle()
                // These derived states form a chain: settingsState feeds calculatedState, which
                // feeds both contentState and combinedState. Each one recomputes only when a state
                // it reads changes, and its readers recompose only when the result differs.
                val calculatedState = remember { derivedStateOf(StateCalculation<QuizFeatureAppPreferences>(20, settingsState, quizViewModel)) }
                val contentState = remember { derivedStateOf(ContentCalculation(calculatedState, 0)) }
                // Keyed on the scope and the view model, so the lambda is rebuilt only if one of
                // them changes.
                val onSelect = remember(coroutineScope, quizViewModel) {
                    DispatchingLambda(14, coroutineScope, quizViewModel)
                }
                val combinedState = remember { derivedStateOf(StateCalculation<QuizMethod>(21, calculatedState, quizViewModel)) }
                // Speech status reads as SpeechIdle until the text-to-speech flow first emits.
                val speechState = textToSpeech.speechStatus.collectAsState(SpeechIdle)
                val thirdFlag = remember { mutableStateOf(false) }
                val fourthFlag = remember { mutableStateOf(false) }
                // The controller is created once and keeps the enabled explanation types from that
                // moment; items, speech and content reach it as State objects, so their later
                // values still show.
                val explanationController = remember {
                    QuizExplanationController(
                        resources,
                        textToSpeech,
                        quizViewModel.currentQuizParameters.quizFeatureClientSetup.explanationContentTypes,
                        items,
                        speechState,
                        contentState,
                        onSelect,
                        thirdFlag,
                        fourthFlag
                    )
                }
                val pageCount = remember(quizViewModel) {
                    QuizPageCount(quizViewModel, 1)
                }
                // The pager calls this function whenever it needs the page count, so the count
                // follows the view model rather than being fixed when the pager state is created.
                val pagerState = rememberPagerState(pageCount = pageCount as () -> Int)
                // The image-click dispatcher is built inside this remember, so it is created only
                // once, together with the screen state.
                val quizState = remember {
                    QuizScreenState(
                        quizViewModel,
                        navController,
                        explanationController,
                        resources,
                        coroutineScope,
                        items,
                        videos,
                        signs,
                        pagerState,
                        firstPanelState,
                        secondPanelState,
                        thirdPanelState,
                        panelContent,
                        firstFlag,
                        calculatedState,
                        combinedState,
                        secondFlag,
                        savedFirst,
                        savedSecond,
                        savedThird,
                        savedFourth,
                        DispatchingLambda(15, combinedState, onImageClick),
                        onVideoClick,
                        finishActivity,
                        videoPlayer
                    )
                }
                QuizScreen(quizState, composer, 0)
            }
            else -> {
                // Case 3 of QuizActivityAction launches the in-app review coroutine, and case 4
                // falls to its default branch, which finishes the activity after its transition.
                val triggerInAppReview = remember(activity) {
                    QuizActivityAction(activity, 3)
                }
                val finishActivity = remember(activity) {
                    QuizActivityAction(activity, 4)
                }
                val navController = navController
                val resources = LocalContext.current.resources
                val coroutineScope = rememberCoroutineScope()
                val panelState = rememberSheetState()
                val panelContent = remember {
                    mutableStateOf(BottomSheetContent())
                }
                val flag = remember { mutableStateOf(false) }
                // The effect joins composition only while the result is visible. Its key is the
                // constant true, so it runs once per entry: visibility turning false cancels it,
                // and turning true again launches it anew.
                if (quizViewModel.isVisibleState.value) {
                    LaunchedEffect(true, InAppReviewEffect(triggerInAppReview, null))
                }
                // Created once, so finishActivity and the panel state given at first composition
                // stay bound to this result holder.
                val resultState = remember {
                    QuizResultViewModel(
                        quizViewModel,
                        navController,
                        resources,
                        coroutineScope,
                        panelState,
                        panelContent,
                        flag,
                        finishActivity
                    )
                }
                QuizResultScreen(resultState)
            }
        }
    }
}
