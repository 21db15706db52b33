package app.main.tasks

import app.billing3.RemoteStore
import app.billing3.ResultsDelegate
import app.home.ProgressUiSetup
import quiz.GetQuizResultsStatsUseCaseOutput
import app.progress2.QuizResult
import app.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The results side of the shared view model, typed for the progress screen.
 */
@Suppress("UNCHECKED_CAST")
class ProgressResults(private val source: RemoteStore) {
    /** Which features the progress screen shows. */
    fun progressSetup() = source.configFlow() as Flow<ProgressUiSetup>

    /** The quiz stats of each counted feature; Idle until it is read. */
    fun featureProgressResults() = source.notifyState() as StateFlow<Result<List<GetQuizResultsStatsUseCaseOutput>>>

    /** The saved quiz results; empty until they are read. */
    fun quizResults() = source.historyFlow() as StateFlow<List<QuizResult>>

    /** The topic progress of each quiz feature the setup names (Results of QuizProgressOutput). */
    fun topicProgress() = (source as ResultsDelegate).topicProgressState
}

val CombinedViewModel.resultsDelegate get() = ProgressResults(courseRepository)
