/*
 * Wraps a loaded question list into a QuizQuestionsOutput that carries the feature id and the
 * current filter, and passes Failure, Loading and Idle through.
 */
package quiz

import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import app.config4.Feature
import app.content.Question

internal class QuizQuestionsTransform(
	private val repository: GetQuizQuestionsUseCase,
	private val quiz: Feature
) : (Result<*>) -> Result<*> {
	override fun invoke(result: Result<*>): Result<*> {
		return when (result) {
			is Success<*> -> {
				val questions = result.value as List<Question>
				// The filter is read from filterState.value once per call, so later filter changes
				// appear only on the next result.
				Success(
					QuizQuestionsOutput(
						questions = questions,
						featureId = quiz.id,
						quizQuestionsFilter = repository
							.filterState
							.value
					)
				)
			}
			is Failure -> Failure(result.error)
			Loading -> Loading
			Idle -> Idle
		}
	}
}
