/*
 * Loads the stored result for a QuizResult from the quiz results screen via
 * courseRepository.storeRemote. If a result comes back, it logs it and navigates to the quiz
 * screen carrying it as QuizResultParameters; a null result leaves the screen as it is.
 */
package app.progress

import androidx.navigation.fragment.findNavController
import app.progress2.QuizResult
import app.util2.ConstantsHolder
import com.zalvovik.testapp.ui.quiz.result.QuizResultParameters
import com.zalvovik.testapp.ui.statistics.QuizResultsFragment
import kotlin.coroutines.cancellation.CancellationException

class QuizResultsQuizResultLoader(
    private val quizResultsFragment: QuizResultsFragment,
    private val params: QuizResult
) {

    suspend operator fun invoke() {
        try {
            val quizResultParams = quizResultsFragment.viewModel.value.courseRepository.storeRemote(
                params.id,
                params.featureId
            )

            quizResultParams?.let {
                ConstantsHolder.defaultInstance.debug("$params: $quizResultParams")
                quizResultsFragment.findNavController().navigate(QuizResultsToQuizArgs().setExtraQuizResult(it as QuizResultParameters))
            }
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation working. Other failures, a bad cast among
            // them, are logged with params, and no navigation happens.
            throw e
        } catch (e: Exception) {
            ConstantsHolder.defaultInstance.error(params, e)
        }
    }

}
