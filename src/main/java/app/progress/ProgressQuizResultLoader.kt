/*
 * Fetches the stored result for one QuizResult through the view model's
 * courseRepository.storeRemote. When that call returns non-null, it logs the result and navigates
 * to the quiz result screen with it cast to QuizResultParameters; a null result does nothing.
 */
package app.progress

import androidx.navigation.fragment.findNavController
import kotlin.coroutines.cancellation.CancellationException
import app.progress2.QuizResult
import app.util2.ConstantsHolder
import com.zalvovik.testapp.ui.quiz.result.QuizResultParameters
import com.zalvovik.testapp.ui.statistics.ProgressFragment

class ProgressQuizResultLoader(
    private val progressFragment: ProgressFragment,
    private val params: QuizResult
) {

    suspend operator fun invoke() {
        try {
            val quizResultParams = progressFragment.viewModel.value.courseRepository.storeRemote(
                params.id,
                params.featureId
            )

            quizResultParams?.let {
                ConstantsHolder.defaultInstance.debug("$params: $quizResultParams")
                progressFragment.findNavController().navigate(ProgressToQuizArgs().setExtraQuizResult(it as QuizResultParameters))
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine stops. Any other exception,
            // including a failed cast, is only logged with params.
            throw e
        } catch (e: Exception) {
            ConstantsHolder.defaultInstance.error(params, e)
        }
    }

}
