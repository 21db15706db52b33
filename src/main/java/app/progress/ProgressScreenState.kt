/*
 * Holds everything the progress screen reads: the view model, resources, the collected State
 * objects and the click callbacks. It also exposes the content delegate's subtopics and
 * signCategories as dismissFlow and openFlow.
 */
package app.progress

import android.content.res.Resources
import androidx.compose.runtime.State
import app.main.tasks.CombinedViewModel
import app.progress2.QuizResult
import app.home.ProgressUiSetup
import kotlinx.coroutines.CoroutineScope
import app.config4.AppConfig
import quiz.GetQuizResultsStatsUseCaseOutput
import app.result.Result

class ProgressScreenState(
    val progressState: CombinedViewModel,
    val resources: Resources,
    scope: CoroutineScope,
    val classIdState: State<String>,
    val appConfigState: State<Result<AppConfig>>,
    val featuresState: State<*>,
    val authUserState: State<Result<*>>,
    val accountOperationLoadingState: State<Boolean>,
    val progressSetupState: State<ProgressUiSetup>,
    val featureProgressResultsState: State<Result<List<GetQuizResultsStatsUseCaseOutput>>>,
    val quizResultsState: State<List<QuizResult>>,
    val onRefundInfoClick: () -> Unit,
    val onQuizResultClick: (QuizResult) -> Unit,
    val onSeeAllQuizResultsClick: () -> Unit
) {
    val dismissFlow = progressState.contentDelegate.subtopics
    val openFlow = progressState.contentDelegate.signCategories

    /**
     * Reading features and topics here runs their getters once, when the state is constructed; the
     * values themselves are discarded.
     */
    init {
        progressState.contentDelegate.features
        progressState.contentDelegate.topics
    }
}
