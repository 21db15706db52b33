package app.progress

import androidx.navigation.fragment.findNavController
import app.progress2.FixedScoreQuizResult
import app.util2.ConstantsHolder
import com.zalvovik.testapp.ui.statistics.QuizResultsFragment

/**
 * Same as the progress screen loader, but it navigates from the quiz results screen.
 */
class QuizResultsQuizResultLoader(
    private val quizResultsFragment: QuizResultsFragment,
    private val params: FixedScoreQuizResult
) {

    suspend operator fun invoke() {
        try {
            val quizResultParams = quizResultsFragment.viewModel.value.resultsDelegate.storeRemote(
                params.resultId,
                params.featureId
            )

            // A null result leaves the screen in place and does not navigate.
            quizResultParams?.let {
                ConstantsHolder.defaultInstance.debug("$params: $quizResultParams")
                quizResultsFragment.findNavController().navigate(QuizResultsToQuizArgs().setExtraQuizResult(quizResultParams))
            }
        } catch (e: Exception) {
            ConstantsHolder.defaultInstance.error()
        }
    }

}
