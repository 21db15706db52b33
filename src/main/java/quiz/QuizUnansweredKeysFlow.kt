package quiz

import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import app.progress2.FixedScoreQuizResult

/**
 * Collects the keys of all answers that were not answered correctly,
 * taking the results in [ItemComparator] order.
 */
internal class QuizUnansweredKeysFlow {
	suspend operator fun invoke(result: Result<*>): Result<*> = when (result) {
		is Success<*> -> {
			val resultsById = result.value as Map<String, FixedScoreQuizResult>
			// Later results in comparator order overwrite earlier ones for the same key, so the
			// last answer decides correctness.
			buildMap<String, Boolean> {
				resultsById
					.values
					.asSequence()
					.sortedWith(ItemComparator())
					.forEach { stats ->
						stats.answers.entries.forEach { put(it.key, it.value.correct) }
					}
			}
				.filterValues { isCorrect -> isCorrect.not() }
				.keys
				.let(::Success)
		}
		is Failure -> Failure(result.error)
		Loading -> Loading
		Idle -> Idle
	}
}
