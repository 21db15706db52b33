/*
 * Turns each successful quiz history result into list rows and hands them to the differ of the
 * history list's adapter. The first list is shown at once, and later lists go to a background
 * diff.
 */
package app.ui.statistics

import app.home.QuestionType
import app.list.DiffRunnable
import app.progress2.FixedScoreQuizResult
import app.result.Result
import app.result.Success
import app.util2.ConstantsHolder
import com.zalvovik.testapp.ui.statistics.legacy.QuizHistoryListFragment
import com.zalvovik.testapp.ui.statistics.legacy.TestResultItemUi
import java.util.Collections
import java.util.concurrent.ExecutorService

class ResultsUpdater(private val fragment: QuizHistoryListFragment) {
    fun update(result: Result<*>) {
        // Any result other than Success is ignored and leaves the list unchanged.
        if (result is Success<*>) {
            val binding = fragment.viewDataBinding
            // The value must be an iterable of FixedScoreQuizResult, or this cast throws. The
            // total is the size of the first-attempt sequence, the time is always 0, and
            // dailyStatTime is null when createdOn is null.
            val mapped = (result.unsafeValue as Iterable<FixedScoreQuizResult>).map {
                TestResultItemUi(
                    id = it.resultId,
                    featureId = it.featureId,
                    resultConfigRecommendedType = QuestionType.NORMAL,
                    score = it.firstAttemptScore,
                    totalQuestions = it.firstAttemptScoreSequence.size,
                    timeTakenMinutes = 0,
                    dailyStatTime = it.createdOn?.epochMillis(),
                )
            }
            ConstantsHolder.defaultInstance.debug(arrayOf<Any>())
            binding.quizResultsNew.run {
                // If the list holds no TestResultAdapter, the mapped rows are dropped.
                val adapter = this.adapter as? TestResultAdapter
                if (adapter != null) {
                    // Hands the new list to the adapter's differ; later lists are diffed in the background.
                    val differ = adapter.differ
                    // The incremented generation is handed to DiffRunnable together with both
                    // lists to mark this submission.
                    val generation = ++differ.maxScheduledGeneration
                    val previous = differ.list
                    if (mapped !== previous) {
                        if (previous == null) {
                            differ.list = mapped
                            differ.currentList = Collections.unmodifiableList(mapped)
                            // For example, a first list of 4 rows reports 4 insertions starting at
                            // position 0.
                            differ.updateCallback.onInserted(0, mapped.size)
                            differ.notifyListChanged()
                        } else {
                            (differ.config.backgroundExecutor as ExecutorService).execute(
                                DiffRunnable(differ, previous, mapped, generation)
                            )
                        }
                    }
                }
            }
        }
    }
}
