/*
 * Fetches the stored result for a tapped history row and opens the quiz result screen with it,
 * passed under the "extra_quiz_result" argument.
 */
package app.ui.statistics

import androidx.navigation.fragment.NavHostFragment
import kotlin.coroutines.cancellation.CancellationException
import app.util2.ConstantsHolder
import com.zalvovik.testapp.ui.quiz.result.QuizResultParameters
import com.zalvovik.testapp.ui.statistics.legacy.QuizHistoryListFragment
import com.zalvovik.testapp.ui.statistics.legacy.TestResultItemUi

class QuizResultLoader(
    private val fragment: QuizHistoryListFragment,
    private val item: TestResultItemUi
) {
    suspend fun load() {
        try {
            val resultDelegate = fragment.viewModel.value.courseRepository
            // A null result means no navigation. A value of another type fails the cast and is
            // logged below.
            val baseRequest: QuizResultParameters? =
                resultDelegate.storeRemote(item.id, item.featureId) as QuizResultParameters?
            if (baseRequest != null) {
                ConstantsHolder.defaultInstance.debug(arrayOf<Any>())
                val destination = QuizResultDirections()
                destination.args.put("extra_quiz_result", baseRequest)
                NavHostFragment.findNavController(fragment).navigate(destination)
            }
        } catch (exception: CancellationException) {
            // Rethrowing lets coroutine cancellation stop the caller. Any other exception is only
            // logged, and the screen stays as it is.
            throw exception
        } catch (exception: Exception) {
            ConstantsHolder.defaultInstance.error(exception)
        }
    }
}
