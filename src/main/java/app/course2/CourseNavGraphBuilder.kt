/*
 * Supplies the composable bodies for navigation destinations and pager pages, and kind chooses
 * which one runs. Kind 0 builds a CourseScreenState and renders it through ListUtils. Kind 1
 * collects the view model's flows as state, builds a pager and a snackbar effect, and renders a
 * QuizScreenState through ContentRenderer. Any other kind renders one pager page by passing its
 * route to a captured composable lambda. The two captured values change meaning with kind: an
 * activity and a nav controller for kinds 0 and 1, a route list and a composable lambda otherwise.
 * Every remember block follows one order: start a replace group, read the slot, create the value
 * when the slot is empty or its key changed, store it, then end the group.
 */
@file:OptIn(InternalComposeApi::class)

package app.course2

import androidx.compose.runtime.InternalComposeApi
import app.compose.compose
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import android.content.Context
import android.content.res.Resources
import androidx.compose.ui.platform.LocalContext
import app.courselist.ListUtils
import app.coursepage.ContentRenderer
import app.firebase.decode.StateCallbacks
import app.result.Loading
import app.ui.components.SnackbarContext
import app.ui.components.SnackbarEffect
import com.zalvovik.testapp.ui.course.CourseActivity
import androidx.compose.material3.SnackbarHostState
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class CourseNavGraphBuilder(private val kind: Int, private val captured1: Any, private val captured2: Any) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(obj1: Any?, obj2: Any?, obj3: Any?, obj4: Any?): Any {
        // Composer.Empty marks a slot that was never written, so each block below creates its
        // value on the first composition.
        val empty = Composer.Empty
        when (kind) {
            0 -> {
                obj1 as AnimatedContentScope
                obj2 as NavBackStackEntry
                val composer = obj3 as Composer
                val activity = captured1 as CourseActivity
                val viewModel = activity.viewModel
                composer.startReplaceGroup(5004770)
                // The callback is keyed on the activity instance; a different activity gets a new
                // callback instead of keeping one bound to the old activity.
                var changed = composer.changedInstance(activity)
                var remembered = composer.rememberedValue()
                if (changed || remembered === empty) {
                    remembered = CourseActions(activity, 1)
                    composer.updateRememberedValue(remembered)
                }
                val finishActivity = remembered as Function0<Unit>
                composer.endReplaceGroup()
                composer.startReplaceGroup(5004770)
                changed = composer.changedInstance(activity)
                remembered = composer.rememberedValue()
                if (changed || remembered === empty) {
                    remembered = CourseActions(activity, 2)
                    composer.updateRememberedValue(remembered)
                }
                val showSalesDialog = remembered as Function0<Unit>
                composer.endReplaceGroup()
                val navController = captured2 as NavHostController
                composer.startReplaceGroup(1015771722)
                // This group stays open around all the state creation below and is closed by the
                // second endReplaceGroup before rendering, so starts and ends must stay paired.
                val resources: Resources =
                    (composer.consume(LocalContext) as Context).resources
                composer.startReplaceGroup(1849434622)
                remembered = composer.rememberedValue()
                // This has no key, so one snackbar host state lasts across recompositions.
                if (remembered === empty) {
                    remembered = SnackbarHostState()
                    composer.updateRememberedValue(remembered)
                }
                val snackbarHostState = remembered as SnackbarHostState
                composer.endReplaceGroup()
                val coroutineScope = composer.compose { rememberCoroutineScope() }
                composer.startReplaceGroup(1849434622)
                remembered = composer.rememberedValue()
                // This has no key, so the first CourseScreenState is kept and holds the callbacks,
                // resources and scope captured on the first composition.
                if (remembered === empty) {
                    remembered = CourseScreenState(
                        viewModel = viewModel,
                        navController = navController,
                        resources = resources,
                        scope = coroutineScope,
                        snackbarHostState = snackbarHostState,
                        onCloseSubscriptionBanner = finishActivity,
                        onChangeSubscription = showSalesDialog,
                    )
                    composer.updateRememberedValue(remembered)
                }
                val screenState = remembered as CourseScreenState
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                // The changed flags are 0, so ListUtils.render decides on its own whether anything
                // must be redrawn.
                ListUtils.render(screenState, composer, 0)
            }
            1 -> {
                obj1 as AnimatedContentScope
                val backStackEntry = obj2 as NavBackStackEntry
                val composer = obj3 as Composer
                val activity = captured1 as CourseActivity
                val viewModel = activity.viewModel
                // The start page comes from the "courseItemsStartIndex" argument; it is 0 when
                // there are no arguments and, per Bundle.getInt, also when the key is absent.
                val items = backStackEntry.arguments?.getInt("courseItemsStartIndex") ?: 0
                composer.startReplaceGroup(5004770)
                var changed = composer.changedInstance(activity)
                var remembered = composer.rememberedValue()
                if (changed || remembered === empty) {
                    // Kinds 1 and 2 of CourseEventHandler open a video and start a quiz; kinds 3
                    // and 4 of CourseActions below finish the activity and open the course-page
                    // sales dialog.
                    remembered = CourseEventHandler(activity, 1)
                    composer.updateRememberedValue(remembered)
                }
                val onVideoClick = remembered as Function1<Any?, Unit>
                composer.endReplaceGroup()
                composer.startReplaceGroup(5004770)
                changed = composer.changedInstance(activity)
                remembered = composer.rememberedValue()
                if (changed || remembered === empty) {
                    remembered = CourseEventHandler(activity, 2)
                    composer.updateRememberedValue(remembered)
                }
                val startQuiz = remembered as Function1<Any?, Unit>
                composer.endReplaceGroup()
                composer.startReplaceGroup(5004770)
                changed = composer.changedInstance(activity)
                remembered = composer.rememberedValue()
                if (changed || remembered === empty) {
                    remembered = CourseActions(activity, 3)
                    composer.updateRememberedValue(remembered)
                }
                val finishActivity = remembered as Function0<Unit>
                composer.endReplaceGroup()
                composer.startReplaceGroup(5004770)
                changed = composer.changedInstance(activity)
                remembered = composer.rememberedValue()
                if (changed || remembered === empty) {
                    remembered = CourseActions(activity, 4)
                    composer.updateRememberedValue(remembered)
                }
                val showSalesDialog = remembered as Function0<Unit>
                composer.endReplaceGroup()
                val navController = captured2 as NavHostController
                composer.startReplaceGroup(-512593463)
                val resources: Resources =
                    (composer.consume(LocalContext) as Context).resources
                composer.startReplaceGroup(1849434622)
                remembered = composer.rememberedValue()
                if (remembered === empty) {
                    remembered = SnackbarHostState()
                    composer.updateRememberedValue(remembered)
                }
                val snackbarHostState = remembered as SnackbarHostState
                composer.endReplaceGroup()
                val coroutineScope = composer.compose { rememberCoroutineScope() }
                composer.startReplaceGroup(1849434622)
                remembered = composer.rememberedValue()
                if (remembered === empty) {
                    // This starts as false and uses structural equality, so only a different
                    // Boolean triggers recomposition.
                    remembered = mutableStateOf(false, structuralEqualityPolicy())
                    composer.updateRememberedValue(remembered)
                }
                val isDrawerOpen = remembered as MutableState<Boolean>
                composer.endReplaceGroup()
                val instrumentTags =
                    composer.compose { viewModel.configDelegate.windowState().collectAsState() }
                val hasSubscriptionState =
                    composer.compose { viewModel.billingDelegate.progressState().collectAsState() }
                // Loading is the initial value for the flows collected below, so the screen sees
                // Loading until each flow emits.
                val loading = Loading
                val scrollState =
                    composer.compose { viewModel.resultsState.collectAsState(loading) }
                val lastQuizResults =
                    composer.compose { viewModel.answersFlow.collectAsState(loading) }
                composer.compose { viewModel.answersFlow.collectAsState(loading) }
                composer.compose { viewModel.statusFlow.collectAsState(loading) }

                // Page count of the pager follows the quiz results state
                composer.startReplaceGroup(5004770)
                // The page count callback is rebuilt only when a different state object is passed;
                // new values inside the same state are read on each call.
                changed = composer.changed(lastQuizResults)
                remembered = composer.rememberedValue()
                if (changed || remembered === empty) {
                    remembered = StateCallbacks(lastQuizResults, 2)
                    composer.updateRememberedValue(remembered)
                }
                val qQuestions = remembered as Function0<Unit>
                composer.endReplaceGroup()
                // The pager opens on the page taken from the navigation argument.
                val pagerState2 = composer.compose { rememberPagerState(items, pageCount = qQuestions as () -> Int) }

                composer.startReplaceGroup(1849434622)
                remembered = composer.rememberedValue()
                if (remembered === empty) {
                    // Created once, so the snackbar context keeps the view model, host state and
                    // resources from the first composition.
                    remembered = SnackbarContext(viewModel, snackbarHostState, resources)
                    composer.updateRememberedValue(remembered)
                }
                val snackbarContext = remembered as SnackbarContext
                composer.endReplaceGroup()
                composer.startReplaceGroup(5004770)
                // The effect is rebuilt only when the snackbar context instance changes.
                changed = composer.changedInstance(snackbarContext)
                remembered = composer.rememberedValue()
                if (changed || remembered === empty) {
                    remembered = SnackbarEffect(snackbarContext, null)
                    composer.updateRememberedValue(remembered)
                }
                val snackbarEffect = remembered as Function2<Any?, Any?, Unit>
                composer.endReplaceGroup()
                // Keyed on Unit, this effect launches once when it enters the composition and is
                // not restarted when snackbarEffect changes later.
                composer.compose { LaunchedEffect(Unit, snackbarEffect as suspend CoroutineScope.() -> Unit) }

                composer.startReplaceGroup(1849434622)
                remembered = composer.rememberedValue()
                if (remembered === empty) {
                    // This has no key, so the first QuizScreenState is kept along with the states,
                    // pager and callbacks it captured on the first composition.
                    remembered = QuizScreenState(
                        viewModel = viewModel,
                        navController = navController,
                        resources = resources,
                        scope = coroutineScope,
                        snackbarHostState = snackbarHostState,
                        featureResourceState = scrollState,
                        remoteConfigState = instrumentTags,
                        premiumState = hasSubscriptionState,
                        courseItemsResourceState = lastQuizResults,
                        pagerState = pagerState2,
                        quizLoadingState = isDrawerOpen,
                        onBack = onVideoClick,
                        onSubmit = startQuiz,
                        onFinished = finishActivity,
                        navigator = showSalesDialog,
                    )
                    composer.updateRememberedValue(remembered)
                }
                val screenState = remembered as QuizScreenState
                composer.endReplaceGroup()
                // The first end closes the remember group and the second closes the -512593463
                // group opened before the resources were read.
                composer.endReplaceGroup()
                ContentRenderer.render(screenState, composer, 0)
            }
            else -> {
                obj1 as PagerScope
                val page = (obj2 as Number).toInt()
                val composer = obj3 as Composer
                // A page past the end of the route list gives null and draws nothing; for example,
                // page 5 with 3 routes draws nothing.
                val route = (captured1 as List<*>).getOrNull(page) as String?
                if (route != null) {
                    (captured2 as ComposableLambda).invoke(route, composer, 0)
                }
            }
        }
        return Unit
    }
}
