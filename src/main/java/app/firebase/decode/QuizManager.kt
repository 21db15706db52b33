/*
 * Holds the dependencies and shared state for quiz generation together with the currently running
 * job, which cancel stops while resetting the loading id.
 */
package app.firebase.decode

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.Job
import android.content.Context
import android.content.res.Resources
import app.analytics.AnalyticsTracker
import app.main.tasks.CombinedViewModel
import javax.inject.Provider
import app.logging.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class QuizManager(
    val context: Context,
    resources: Resources,
    val scope: CoroutineScope,
    val client: AnalyticsTracker,
    val errorHandler: Logger,
    val quizSource: CombinedViewModel,
    val quizGenerator: CombinedViewModel,
    val featuresResourceState: State<*>,
    val recommendationEngine: RecommendationsEngine,
    val clientClassConfigState: State<*>,
    val lastRaldaRelQuizDate: State<Any?>,
    val generateQuizUseCaseProvider: Provider<*>,
    val quizLoadingIdState: MutableState<String>,
) {
    var job: Job? = null

    /**
     * A throw while cancelling is caught and logged, so job is still cleared and
     * quizLoadingIdState is reset to an empty string afterwards; with no job, only the reset
     * happens.
     */
    fun cancel(message: String) {
        runCatching {
            job?.cancel(CancellationException(message, null))
        }.onFailure {
            Logger.verbose()
        }
        job = null
        quizLoadingIdState.value = ""
    }
}
