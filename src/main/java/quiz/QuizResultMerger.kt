/*
 * Combines two Results into one: a question map and a set of question ids. A failure on either
 * side is logged. The when takes the first matching case. If both failed, the first failure is
 * returned; if both are Idle, the result is Idle; if either is Loading, the result stays Loading.
 * Otherwise each Success side is passed to buildQuestions, and a missing side counts as empty.
 */
package quiz

import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import app.config4.Feature
import app.content.Question

internal class QuizResultMerger(
	private val variant: Int,
	private val firstResult: Result<*>,
	private val secondResult: Result<*>,
	private val repository: GetQuizQuestionsUseCase,
	private val quiz: Feature
) {
	suspend operator fun invoke(): Result<*> {
		val logger = repository.logger
		val logTag = repository.tag
		var combinedResult: Result<*> = Loading
		if (firstResult is Failure) {
			logger.error(
				logTag.orEmpty(),
				firstResult.error
			)
		}
		if (secondResult is Failure) {
			logger.error(
				logTag.orEmpty(),
				secondResult.error
			)
		}
		when {
			firstResult is Failure && secondResult is Failure -> {
				combinedResult = firstResult
			}
			firstResult == Idle && secondResult == Idle -> {
				combinedResult = Idle
			}
			firstResult == Loading || secondResult == Loading -> {
				// Do nothing - leave [combinedResult] as [Loading].
			}
			firstResult is Success<*> && secondResult is Success<*> -> {
				combinedResult = buildQuestions(
					retrievedQuestions = firstResult.value as Map<String, Question>,
					questionIds = secondResult.value as Set<String>
				)
			}
			// A Success paired with a Failure or Idle still builds, with the other side treated as
			// empty. A Failure paired with Idle matches no case and returns Loading.
			firstResult is Success<*> -> {
				combinedResult = buildQuestions(
					retrievedQuestions = firstResult.value as Map<String, Question>,
					questionIds = emptySet()
				)
			}
			secondResult is Success<*> -> {
				combinedResult = buildQuestions(
					retrievedQuestions = emptyMap(),
					questionIds = secondResult.value as Set<String>
				)
			}
		}
		return combinedResult
	}

	// Variant 0 keeps only the listed questions, any other variant drops them.
	private fun buildQuestions(
		retrievedQuestions: Map<String, Question>,
		questionIds: Set<String>
	): Result<*> {
		val logger = repository.logger
		if (variant == 0) {
			logger.info(
				message = "${quiz.id}: incorrect questions or questions changed; building incorrect",
				tag = "GetQuizQuestionsUseCase"
			)
			if (questionIds.isEmpty()) {
				return Success(emptyMap<String, Question>())
			}
			return buildMap<String, Question> {
				// Ids with no question are skipped. For example, ids {a, c} over questions {a, b}
				// give {a}.
				questionIds.forEach { questionId ->
					val key = KeyIdentityMapper(input = questionId)
					val question =
						retrievedQuestions[questionId]
							?: return@forEach
					put(
						key = key,
						value = question
					)
				}
			}.let(::Success)
		}
		logger.info(
			message = "${quiz.id}: attempted questions or questions changed; building unattempted",
			tag = "GetQuizQuestionsUseCase"
		)
		// With no ids every question is kept. For example, ids {a} over {a, b} give {b}, and empty
		// ids give {a, b}.
		if (questionIds.isEmpty()) {
			return Success(retrievedQuestions)
		}
		return retrievedQuestions
			.filterKeys { questionId -> questionId !in questionIds }
			.let(::Success)
	}
}
