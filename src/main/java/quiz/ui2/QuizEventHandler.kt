/*
 * Turns the result of a quiz submission into result parameters on the shared app state. On
 * success, the value is treated as a SubmitResponse and its outcome is matched by type. When both
 * the quiz parameters and the stored result parameters have a non-empty result id, the outcome is
 * merged into the stored parameters; otherwise fresh parameters are built from the screen's quiz
 * parameters. The parameters are then stored and onRetry is called. A failure calls onBackPressed
 * instead, and any other result is only logged.
 */
package quiz.ui2

import app.progress2.CaseStudyResult
import app.progress2.CourseResult
import app.result.Failure
import app.progress2.QuizFeatureResult
import app.result.Result
import app.progress2.SimpleQuizResult
import app.quiz.SubmitResponse
import app.progress2.SubtopicOutcome
import app.result.Success
import app.progress2.TopicOutcome
import app.quiz.caseStudyResultParameters
import app.quiz.mergeCaseStudyResult
import app.quiz.mergeQuizResult
import app.quiz.quizResultParameters
import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState
import com.zalvovik.testapp.ui.quiz.result.QuizResultParameters
import timber.log.Timber

class QuizEventHandler(
    private val event: Result<*>,
    private val viewModel: QuizScreenState
) {
    suspend fun handle() {
        val r = event
        Timber.d(r.toString())

        if (r is Success<*>) {
            val appState = viewModel.appState
            val parameters: QuizResultParameters
            // Both ids must be non-empty for the merge path; if either one is empty, fresh
            // parameters are built.
            if (viewModel.parameters.existingResultId.length != 0 &&
                appState.currentQuizResultParameters.resultId.length != 0
            ) {
                // Update the result parameters already stored for this quiz
                val existing = appState.currentQuizResultParameters
                // The cast expects every Success here to hold a SubmitResponse; any other value
                // throws ClassCastException.
                val outcome = (r.value as SubmitResponse).outcome
                parameters = when (outcome) {
                    is CaseStudyResult -> mergeCaseStudyResult(existing, outcome.result)
                    is CourseResult -> when (val courseOutcome = outcome.outcome) {
                        is SubtopicOutcome -> mergeQuizResult(existing, courseOutcome.result)
                        is TopicOutcome -> mergeQuizResult(existing, courseOutcome.result)
                        is SimpleQuizResult -> mergeCaseStudyResult(existing, courseOutcome.result)
                    }
                    is QuizFeatureResult -> {
                        // Quiz feature results are rebuilt instead of merged. Content kind,
                        // collection, collection type, pass percentage and title come from the
                        // stored parameters, and the ids of the answered questions take the place
                        // of subject question ids.
                        val result = outcome.result
                        val answeredIds = result.answersByQuestionId.keys.toList()
                        quizResultParameters(
                            result, existing.contentKind, existing.featureQuestionsCollection,
                            existing.collectionType, existing.passPercentage, existing.title, answeredIds
                        )
                    }
                }
            } else {
                val outcome = (r.value as SubmitResponse).outcome
                val quizParameters = viewModel.parameters
                val featureQuestionsCollection = quizParameters.featureQuestionsCollection
                val title = quizParameters.title
                val subjectQuestionIds = quizParameters.subjectQuestionIds
                // Only the collection type comes from the outcome; the collection, title, question
                // ids and pass percentage come from the screen's quiz parameters.
                val collectionType = outcome.collectionType
                val passPercentage = quizParameters.passPercentage
                // Subtopic and topic course outcomes are built the same way as quiz feature
                // results, while a simple quiz result is built like a case study.
                parameters = when (outcome) {
                    is CaseStudyResult -> caseStudyResultParameters(
                        outcome.result, outcome.contentKind, featureQuestionsCollection, collectionType,
                        passPercentage, title
                    )
                    is CourseResult -> when (val courseOutcome = outcome.outcome) {
                        is SubtopicOutcome -> quizResultParameters(
                            courseOutcome.result, outcome.contentKind, featureQuestionsCollection, collectionType,
                            passPercentage, title, subjectQuestionIds
                        )
                        is TopicOutcome -> quizResultParameters(
                            courseOutcome.result, outcome.contentKind, featureQuestionsCollection, collectionType,
                            passPercentage, title, subjectQuestionIds
                        )
                        is SimpleQuizResult -> caseStudyResultParameters(
                            courseOutcome.result, outcome.contentKind, featureQuestionsCollection, collectionType,
                            passPercentage, title
                        )
                    }
                    is QuizFeatureResult -> quizResultParameters(
                        outcome.result, outcome.contentKind, featureQuestionsCollection, collectionType,
                        passPercentage, title, subjectQuestionIds
                    )
                }
            }
            // The parameters are stored before onRetry runs, so they are already updated when it
            // is called.
            appState.setCurrentQuizResultParameters(parameters)
            viewModel.onRetry()
        } else if (r is Failure) {
            // A failure leaves the stored result parameters untouched.
            viewModel.onBackPressed()
        }
    }
}
