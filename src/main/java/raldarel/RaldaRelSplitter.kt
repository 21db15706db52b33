/*
 * Turns a Result holding one day's failed questions into a Result list of RaldaRelEvent, one event
 * per chunk of at most maxQuestionsPerQuiz questions. Each chunk goes through QuizUiLambda, which
 * appends an event only for a non-empty chunk. An empty event list becomes Idle, Failure keeps its
 * error, and Loading passes through.
 */
package raldarel

import app.progress2.DailyStatFailQuiz
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import quiz.RaldaRelEvent

class RaldaRelSplitter(
    private val input: FeatureInput
) : suspend (Result<DailyStatFailQuiz>) -> Result<List<RaldaRelEvent>> {
    override suspend fun invoke(state: Result<DailyStatFailQuiz>): Result<List<RaldaRelEvent>> = when (state) {
        is Idle -> Idle
        is Success -> {
            state.value.let { dailyStatFailQuiz ->

                mutableListOf<RaldaRelEvent>().also { ff ->
                    with(input) {
                        QuizUiLambda(ff, input, dailyStatFailQuiz).also { f ->

                            dailyStatFailQuiz.failQuizQuestions.let { failed ->

                                if (failed.size <= this.maxQuestionsPerQuiz) {
                                    // A list that fits in one quiz goes in whole. An empty list
                                    // also reaches the lambda but adds nothing, so the result is
                                    // Idle.
                                    f(0, failed)
                                } else {
                                    (failed.size / this.maxQuestionsPerQuiz + 1).also { chunkCount ->
                                        (0 until chunkCount).forEach { quizIndex ->

                                            val startIndex = quizIndex * this.maxQuestionsPerQuiz

                                            // The stop index is clamped to the list size. With a
                                            // maximum of 10, 25 questions give 25/10+1 = 3 chunks:
                                            // [0,10), [10,20) and [20,25). Exactly 20 questions
                                            // also give 3 chunks, but the third is the empty
                                            // [20,20), which the lambda skips.
                                            val stopIndex = ((quizIndex + 1) * this.maxQuestionsPerQuiz).takeIf { stopIndex ->
                                                stopIndex <= failed.size
                                            } ?: failed.size

                                            f(quizIndex, failed.subList(startIndex, stopIndex))

                                        }


                                    }


                                }


                            }

                        }
                    }
                }
                    .takeIf(List<*>::isNotEmpty)
                    ?.let { Success(it) }

            }
        }
        is Failure -> Failure(state.error)
        Loading -> Loading
    } ?: Idle

}
