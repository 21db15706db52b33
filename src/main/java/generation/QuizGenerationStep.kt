/*
 * Runs as one step of a flow transform over the client-setup results: a value that is not Success
 * passes straight through, and a Success starts quiz generation, whose results are emitted in turn
 * with each Success mapped to quiz parameters.
 */
package generation

import app.firebase.decode.QuizManager
import app.progress2.DailyStatus
import app.result.Result
import app.result.Success
import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup
import com.zalvovik.testapp.ui.quiz.quiz.QuizTrigger
import com.zalvovik.testapp.ui.quiz.quiz.createParametersWithTitle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import quiz.GenerateQuizInput
import quiz.GenerateQuizOutput
import quiz.GenerateQuizUseCase
import kotlin.coroutines.Continuation

/**
 * Generates a revision quiz of [questionIds] for [featureId] from the feature's client setup, in
 * their order, as a recommended quiz over [dailyStatIds] titled [quizTitle]: the quiz parameters,
 * or the generation's Loading and Failure.
 */
class QuizGenerationStep(
    private val manager: QuizManager,
    private val featureId: String,
    private val quizTitle: String,
    private val questionIds: List<*>,
    private val dailyStatIds: List<*>,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Result<*>>, Result<*>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result<*>>, entry: Result<*>) {
        // Loading, Failure and Idle are emitted unchanged and end this step.
        if (entry !is Success) return collector.emit(entry)
        // A Success must hold a QuizFeatureClientSetup, or the cast throws.
        val setup = entry.value as QuizFeatureClientSetup
        // Every question id is cast to String. With randomOrder false, the quiz keeps the order of
        // the ids.
        val input = GenerateQuizInput(featureId, questionIds = questionIds.map { it as String }, randomOrder = false, numberOfQuestions = -1)
        val trigger = QuizTrigger.Recommended(DailyStatus.RaldaRel, dailyStatIds.map { it as String })
        // The use case is taken from the provider on each invocation.
        val useCase = manager.generateQuizUseCaseProvider.get() as GenerateQuizUseCase
        // emitAll suspends until the generation flow completes, so no new entry is handled before
        // then; every result that is not a Success is forwarded as it is.
        collector.emitAll(useCase.collectRequest(input).map { generated ->
            if (generated is Success<*>) Success((generated.value as GenerateQuizOutput).createParametersWithTitle(setup, trigger, quizTitle)) else generated as Result<*>
        })
    }
}
