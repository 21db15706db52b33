package quiz

import outcome.Failure
import outcome.Idle
import outcome.Loading
import outcome.Result
import outcome.Success
import app.config4.Feature
import app.content.Question

/**
 * Wraps the loaded question list with the quiz id and the current filter, passing other states
 * through unchanged.
 */
internal class QuizQuestionsTransform(
	private val repository: GetQuizQuestionsUseCase,
	private val quiz: Feature
) : (Result) -> Result {
	override fun invoke(result: Result): Result {
		return when (result) {
			is Success<*> -> {
				val questions = result.data as List<Question>
				Success(
					QuizQuestionsOutput(
						questions = questions,
						quizId = quiz.id,
						filter = repository
							.filterState
							.value
					)
				)
			}
			is Failure -> Failure(result.e)
			Loading -> Loading
			Idle -> Idle
		}
	}
}
