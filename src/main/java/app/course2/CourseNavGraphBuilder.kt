package app.course2

import android.content.Context
import android.content.res.Resources
import androidx.compose.ui.platform.LocalContext
import app.courselist.ListUtils
import app.coursepage.ContentRenderer
import app.firebase.decode.StateCallbacks
import app.state.Loading
import app.ui.components.SnackbarContext
import com.zalvovik.testapp.ui.course.CourseActivity

class CourseNavGraphBuilder(private val kind: Int, private val captured1: Any, private val captured2: Any) : zc.g_2 {

    /**
     * Kind 0 builds the course list destination, kind 1 builds the course page, and any other kind
     * renders one pager page by its index.
     */
    override fun h(obj1: Any?, obj2: Any?, obj3: Any?, obj4: Any?): Any {
        val empty = c0.l_2.a
        when (kind) {
            0 -> {
                obj1 as A.r_2
                obj2 as C3.l_2
                val composer = obj3 as c0.p_2
                val activity = captured1 as CourseActivity
                val viewModel = activity.viewModel
                composer.Q(5004770)
                var changed = composer.h(activity)
                var remembered = composer.G()
                // Each callback is created again only when the activity instance changes;
                // otherwise the remembered one is reused across recompositions.
                if (changed || remembered === empty) {
                    remembered = CourseActions(activity, 1)
                    composer.a0(remembered)
                }
                val finishActivity = remembered as zc.a_2
                composer.p(false)
                composer.Q(5004770)
                changed = composer.h(activity)
                remembered = composer.G()
                if (changed || remembered === empty) {
                    remembered = CourseActions(activity, 2)
                    composer.a0(remembered)
                }
                val showSalesDialog = remembered as zc.a_2
                composer.p(false)
                val navController = captured2 as C3.K_2
                composer.Q(1015771722)
                val resources: Resources =
                    (composer.k(LocalContext) as Context).resources
                composer.Q(1849434622)
                remembered = composer.G()
                // Remembered with no key, so the snackbar host state lives as long as this
                // composition.
                if (remembered === empty) {
                    remembered = Z.Z1_2()
                    composer.a0(remembered)
                }
                val snackbarHostState = remembered as Z.Z1_2
                composer.p(false)
                remembered = composer.G()
                val coroutineScope =
                    ((if (remembered === empty) d1.j_2.d(c0.d_2.A(composer), composer) else remembered) as c0.w_2).a
                composer.Q(1849434622)
                remembered = composer.G()
                if (remembered === empty) {
                    // The screen state is remembered with no key. It keeps the first activity's
                    // callbacks even if they are rebuilt later.
                    remembered = CourseScreenState(
                        viewModel = viewModel,
                        navController = navController,
                        resources = resources,
                        coroutineScope = coroutineScope,
                        snackbarHostState = snackbarHostState,
                        finishActivity = finishActivity,
                        showSalesDialog = showSalesDialog,
                    )
                    composer.a0(remembered)
                }
                val screenState = remembered as CourseScreenState
                composer.p(false)
                composer.p(false)
                ListUtils.render(screenState, composer, 0)
            }
            1 -> {
                obj1 as A.r_2
                val backStackEntry = obj2 as C3.l_2
                val composer = obj3 as c0.p_2
                val activity = captured1 as CourseActivity
                val viewModel = activity.viewModel
                // The start index comes from the back stack arguments. It falls back to 0 when
                // there are no arguments or the key is missing.
                val items = backStackEntry.c()?.getInt("courseItemsStartIndex") ?: 0
                composer.Q(5004770)
                var changed = composer.h(activity)
                var remembered = composer.G()
                if (changed || remembered === empty) {
                    remembered = CourseEventHandler(activity, 1)
                    composer.a0(remembered)
                }
                val onVideoClick = remembered as zc.c_2
                composer.p(false)
                composer.Q(5004770)
                changed = composer.h(activity)
                remembered = composer.G()
                if (changed || remembered === empty) {
                    remembered = CourseEventHandler(activity, 2)
                    composer.a0(remembered)
                }
                val startQuiz = remembered as zc.c_2
                composer.p(false)
                composer.Q(5004770)
                changed = composer.h(activity)
                remembered = composer.G()
                if (changed || remembered === empty) {
                    // Kinds 3 and 4 are the course page variants of close and paywall, so the
                    // dialog reports the course page screen.
                    remembered = CourseActions(activity, 3)
                    composer.a0(remembered)
                }
                val finishActivity = remembered as zc.a_2
                composer.p(false)
                composer.Q(5004770)
                changed = composer.h(activity)
                remembered = composer.G()
                if (changed || remembered === empty) {
                    remembered = CourseActions(activity, 4)
                    composer.a0(remembered)
                }
                val showSalesDialog = remembered as zc.a_2
                composer.p(false)
                val navController = captured2 as C3.K_2
                composer.Q(-512593463)
                val resources: Resources =
                    (composer.k(LocalContext) as Context).resources
                composer.Q(1849434622)
                remembered = composer.G()
                if (remembered === empty) {
                    remembered = Z.Z1_2()
                    composer.a0(remembered)
                }
                val snackbarHostState = remembered as Z.Z1_2
                composer.p(false)
                remembered = composer.G()
                val coroutineScope =
                    ((if (remembered === empty) d1.j_2.d(c0.d_2.A(composer), composer) else remembered) as c0.w_2).a
                composer.Q(1849434622)
                remembered = composer.G()
                if (remembered === empty) {
                    remembered = c0.d_2.M(false, c0.P_2.f)
                    composer.a0(remembered)
                }
                val isDrawerOpen = remembered as c0.V
                composer.p(false)
                val instrumentTags =
                    c0.d_2.x(viewModel.instrumentsSource.instrumentsFlow(), composer)
                val hasSubscriptionState =
                    c0.d_2.x(viewModel.billingDelegate.hasSubscriptionFlow(), composer)
                val loading = Loading
                val scrollState =
                    c0.d_2.w(viewModel.featureStateFlow, loading, null, composer, 0, 2)
                val lastQuizResults =
                    c0.d_2.w(viewModel.resultsState, loading, null, composer, 0, 2)
                c0.d_2.w(viewModel.answersFlow, loading, null, composer, 0, 2)
                c0.d_2.w(viewModel.progressFlow, loading, null, composer, 0, 2)

                // Page count of the pager follows the quiz results state
                composer.Q(5004770)
                // Keyed on the results state, so the page count lambda is rebuilt whenever that
                // state object changes.
                changed = composer.f(lastQuizResults)
                remembered = composer.G()
                if (changed || remembered === empty) {
                    remembered = StateCallbacks(lastQuizResults, 2)
                    composer.a0(remembered)
                }
                val qQuestions = remembered as zc.a_2
                composer.p(false)
                // The pager opens at the start index from the navigation arguments.
                val pagerState2 = K.H_2.b(items, qQuestions, composer, 0, 2)

                composer.Q(1849434622)
                remembered = composer.G()
                if (remembered === empty) {
                    remembered = SnackbarContext(viewModel, snackbarHostState, resources)
                    composer.a0(remembered)
                }
                val snackbarContext = remembered as SnackbarContext
                composer.p(false)
                composer.Q(5004770)
                changed = composer.h(snackbarContext)
                remembered = composer.G()
                if (changed || remembered === empty) {
                    // The effect is keyed on Unit, so it starts once per composition and is not
                    // restarted by recomposition.
                    remembered = SnackbarEffect(snackbarContext, null)
                    composer.a0(remembered)
                }
                val snackbarEffect = remembered as zc.e_2
                composer.p(false)
                c0.d_2.f(composer, Unit, snackbarEffect)

                composer.Q(1849434622)
                remembered = composer.G()
                if (remembered === empty) {
                    // Like the course list state, this is built once; later values of its inputs
                    // reach it only through the State objects it holds.
                    remembered = QuizScreenState(
                        viewModel = viewModel,
                        navController = navController,
                        resources = resources,
                        coroutineScope = coroutineScope,
                        snackbarHostState = snackbarHostState,
                        coursePageState = scrollState,
                        instrumentsState = instrumentTags,
                        hasSubscription = hasSubscriptionState,
                        quizResultsState = lastQuizResults,
                        pagerState = pagerState2,
                        isDrawerOpen = isDrawerOpen,
                        showVideoPlayerDialog = onVideoClick,
                        startQuiz = startQuiz,
                        closeQuizActivity = finishActivity,
                        paywallScreensHelper = showSalesDialog,
                    )
                    composer.a0(remembered)
                }
                val screenState = remembered as QuizScreenState
                composer.p(false)
                composer.p(false)
                ContentRenderer.render(screenState, composer, 0)
            }
            else -> {
                obj1 as K.w_2
                val page = (obj2 as Number).toInt()
                val composer = obj3 as c0.p_2
                // A page index outside the route list gives null, and nothing is drawn for that
                // page.
                val route = (captured1 as List<*>).getOrNull(page) as String?
                if (route != null) {
                    (captured2 as k0.a_2).e(route, composer, 0)
                }
            }
        }
        return Unit
    }
}
