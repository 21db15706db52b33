/*
 * Renders one home-screen composable section, chosen by an integer index. Indices 0, 2 and 4 show
 * the header, summary and item list from the fragment's view model, and index 6 builds the quiz
 * generation section. Any other index, from 7 up or below 0, falls to the last branch and shows
 * section 6 inside AppTheme(false). The quiz section builds a QuizManager from fragment
 * dependencies and Compose state, then starts a QuizEventHandler effect on it.
 */
package app.home.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvovik.testapp.ui.home.HomeFragment
import androidx.compose.runtime.LaunchedEffect
import app.result.Loading
import quiz.DerivedProgress
import quiz.QuizEventHandler
import app.firebase.decode.QuizManager
import screens.HomeHeader
import screens.HomeItems
import screens.HomeSummary
import screens.QuizGenerationSection
import theme.AppTheme

class HomeContentLambda(
    private val fragment: HomeFragment,
    private val index: Int
) {

    // Odd indices wrap the content of the preceding even index in the app theme
    @Composable
    operator fun invoke() {
        when (index) {
            // The HomeFragmentAction with code 1 is remembered per fragment, so recomposition
            // passes the same callback instance.
            0 -> HomeHeader(fragment.viewModel, remember(fragment) { HomeFragmentAction(fragment, 1) })
            1 -> AppTheme(false) { HomeContentLambda(fragment, 0)() }
            2 -> HomeSummary(fragment.viewModel)
            3 -> AppTheme(false) { HomeContentLambda(fragment, 2)() }
            // Both navigation callbacks, with codes 10 and 11, are remembered per fragment so that
            // recompositions pass stable instances.
            4 -> HomeItems(
                fragment.viewModel,
                remember(fragment) { HomeNavigationAction(fragment, 10) },
                remember(fragment) { HomeNavigationAction(fragment, 11) }
            )
            5 -> AppTheme(false) { HomeContentLambda(fragment, 4)() }
            6 -> {
                val viewModel = fragment.viewModel
                val quizViewModel = fragment.viewModel
                val analyticsService = fragment.presenter
                val errorHandler = fragment.logger
                val recommendationEngine = fragment.repository
                val generateQuizUseCaseProvider = fragment.viewModel.generateQuizUseCaseProvider
                val resources = LocalContext.current.resources
                val scope = rememberCoroutineScope()
                val context = LocalContext.current
                // Cache progress is collected only while the lifecycle is at least STARTED, the
                // default for collectAsStateWithLifecycle.
                val progress = viewModel.dataRepository.cacheState().collectAsStateWithLifecycle()
                // derivedStateOf recomputes through DerivedProgress only when snapshot state it
                // reads changes, and the keyless remember keeps one instance for the composition's
                // lifetime.
                val derivedProgress = remember { derivedStateOf(DerivedProgress(progress, 0)) }
                // Loading is shown until the item flow emits its first value.
                val items = quizViewModel.contentDelegate.getFeatures().collectAsState(Loading)
                val query = remember { mutableStateOf("") }
                // remember has no keys, so QuizManager is created once on first composition and
                // keeps the dependencies captured at that moment.
                val quizState = remember {
                    QuizManager(
                        context,
                        resources,
                        scope,
                        analyticsService,
                        errorHandler,
                        viewModel,
                        quizViewModel,
                        items,
                        recommendationEngine,
                        progress,
                        derivedProgress,
                        generateQuizUseCaseProvider,
                        query
                    )
                }
                // The constant null key launches the effect once on entering composition and never
                // restarts it. The handler is remembered per quizState.
                LaunchedEffect(null, remember(quizState) { QuizEventHandler(quizState) })
                QuizGenerationSection(quizState)
            }
            else -> AppTheme(false) { HomeContentLambda(fragment, 6)() }
        }
    }
}
