/*
 * Turns a loaded question map into a stream of follow-up results chosen by variant, and passes the
 * other states through. On Success, it emits everything from one flow built on the use case's
 * state: question index for variant 0, stats for 1, results for any other value. Each flow is
 * transformed with the retrieved questions. Because emitAll suspends until that flow completes,
 * invoke does not return until then.
 */
package quiz

import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import app.config4.Feature
import app.content.Question
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest

internal class QuizAnswerCollector(
	private val variant: Int,
	private val useCase: GetQuizQuestionsUseCase,
	private val quiz: Feature,
	private val incorrectIds: Set<String>
) {
	suspend operator fun invoke(
		collector: FlowCollector<Result<*>>,
		result: Result<*>
	) {
		when (result) {
			is Success<*> -> {
				// The cast checks only that the value is a Map; its key and value types are not
				// verified here.
				val retrievedQuestions = result.value as Map<String, Question>
				collector.emitAll(
					flow = when (variant) {
						0 -> {
							useCase
								.baseFeature(quiz)
								.questionIndexState
								.transformLatest(
									QuestionIndexTransform(useCase, incorrectIds, retrievedQuestions, 1)
								)
						}
						// mapLatest cancels work on an older state when a newer one arrives, and
						// distinctUntilChanged skips equal mapped values, so the later transform
						// is not restarted for them.
						1 -> {
							useCase
								.statsRepository
								.statsState
								.mapLatest(QuizStatsTransform(useCase, incorrectIds))
								.distinctUntilChanged()
								.transformLatest(
									AnsweredQuestionsTransform(useCase, quiz, retrievedQuestions, 1)
								)
						}
						else -> {
							// Any variant other than 0 or 1 takes this branch.
							useCase
								.resultRepository
								.resultsState
								.mapLatest(QuizResultsTransform(useCase, incorrectIds))
								.distinctUntilChanged()
								.transformLatest(
									AnsweredQuestionsTransform(useCase, quiz, retrievedQuestions, 0)
								)
						}
					}
				)
			}
			is Failure -> {
				collector.emit(value = Failure(result.error))
			}
			Loading -> {
				collector.emit(value = Loading)
			}
			Idle -> {
				collector.emit(value = Idle)
			}
		}
	}
}
