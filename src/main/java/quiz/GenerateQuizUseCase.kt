/*
 * Builds a quiz for a feature. It loads the feature and checks the requested count against the
 * feature's quiz limits. The questions are either the preset ones given in the input or ones
 * chosen from a collection with generateQuiz. The count is then capped at what is available, and
 * the questions are picked in random or original order. Loading is emitted first and Success last,
 * while every rule that fails throws an AuthException instead of emitting a result.
 */
package quiz

import app.result.AuthErrorCode
import app.result.AuthException
import app.result.Loading
import app.result.Result
import app.result.Success
import app.result.firstSuccessOrError
import app.config.GetClientConfigUseCase
import app.config.GetFeaturesUseCase
import app.config4.ClientQueryParams
import app.config4.FeatureQuizConfig
import kotlinx.coroutines.CoroutineDispatcher
import app.flow2.KeyedStateHolder
import app.logging.Logger
import app.recaptcha.QuestionUseCaseProvider
import kotlin.math.min
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Reads a snapshot of the feature and its questions and picks the quiz questions from it.
 */
class GenerateQuizUseCase(
    coroutineDispatcher: CoroutineDispatcher,
    private val logger: Logger,
    clientConfigUseCase: GetClientConfigUseCase,
    private val featureRepository: GetFeaturesUseCase,
    private val questionsRepository: QuestionUseCaseProvider
) :
        KeyedStateHolder(
	coroutineDispatcher, logger, clientConfigUseCase
) {

    override fun buildFlow(queryParams: ClientQueryParams, parameters: Any?): Flow<Result< GenerateQuizOutput>> = flow {
        emit(Loading)
        // The cast throws if the input is not a GenerateQuizInput; after it, parameters is smart
        // cast for the rest of the block.
        parameters as GenerateQuizInput

        val feature = featureRepository.features.forUser(parameters.featureId).firstSuccessOrError()
        // A feature without its own quiz config falls back to a default FeatureQuizConfig.
        val featureQuizConfig = feature.quizConfig ?: FeatureQuizConfig()

        // Unless all questions (-1) are requested, the number of questions must be within the feature config's range
        if(parameters.numberOfQuestions != -1) {
            // For free requests maxFree is the ceiling unless it is 0, which falls back to max.
            // For example, with maxFree 10 and max 50, a free request for 20 throws while a paid
            // one passes.
            val maxAllowed = if(parameters.free && featureQuizConfig.maxFree != 0) featureQuizConfig.maxFree else featureQuizConfig.max
            // Both bounds are inclusive. For example, with min 5, a request for 5 passes and one
            // for 4 throws.
            if (featureQuizConfig.min > parameters.numberOfQuestions || parameters.numberOfQuestions > maxAllowed) {
                throw AuthException(
                    "${parameters.numberOfQuestions} was not within range for feature config $featureQuizConfig or numberOfQuestions was not -1 (all)", AuthErrorCode.QUIZ_GENERATE)
            }
        }

        // An empty collection id in the input means the feature's own collection is used; this
        // resolved id is also returned in the output.
        val collectionId = parameters.questionsCollection.ifEmpty { feature.questionsCollection }

        // Preset questions skip loading and generateQuiz entirely, but the range check above has
        // already applied to them.
        val questions = parameters.quizQuestions?.let {
            logger.log("generating from preset quiz questions | featureId: ${parameters.featureId} | questions size: ${it.size}", "GenerateQuizUseCase")
            it
        } ?: run {
            val allQuestions = questionsRepository.getQuestionCollection(collectionId).questionsFlow.firstSuccessOrError()
            logger.log("classId: ${queryParams.classId} | input: $parameters | featureQuizConfig: $featureQuizConfig | allQuestions size: ${allQuestions.size}", "GenerateQuizUseCase")

            if (allQuestions.isEmpty()) {
                throw AuthException("No questions were found. Make sure to observe questions and ensure they are loaded before generating a test", AuthErrorCode.QUIZ_GENERATE)
            }

            // Only the values of the map returned by generateQuiz are kept, in the map's iteration
            // order.
            generateQuiz(queryParams.classId, feature, allQuestions, parameters.questionIds, parameters.excludeQuestionIds, parameters.free).values.toList()
        }

        // An empty list from either path is reported with its own error code, and the message
        // lists the inputs that led to it.
        if (questions.isEmpty()) {
            throw AuthException("classId: ${queryParams.classId} | feature: ${parameters.featureId} | free: ${parameters.free} | collection: ${collectionId} | preset quiz questions: ${parameters.quizQuestions?.size} | includeQuestions: ${parameters.questionIds.size} | excludeQuestions: ${parameters.excludeQuestionIds.size}", AuthErrorCode.QUIZ_GENERATE_EMPTY_QUESTIONS_BASE)
        }

        // Cap the requested count at the number of available questions (-1 means all)
        val quizConfigMax = when(parameters.numberOfQuestions) {
            -1 -> questions.size
            else -> min(parameters.numberOfQuestions, questions.size)
        }

        // Outside random order, the first quizConfigMax questions are taken. For example, 30
        // questions with 20 requested keeps indices 0 to 19, and 10 questions with 20 requested
        // keeps all 10 as the same list.
        val pickedQuestions = if(parameters.randomOrder) {
            questions.randomQuestions(quizConfigMax)
        } else {
            if (quizConfigMax == questions.size) questions else questions.slice(0 until quizConfigMax)
        }
        logger.log("pickQuestions: Number of questions $quizConfigMax; Total questions ${pickedQuestions.size}; Max possible validated questions: ${questions.size}", "GenerateQuizUseCase")

        if(pickedQuestions.isEmpty()) throw AuthException("Questions picked were empty for some reason. Make sure questions use case is initialized and receiving data", AuthErrorCode.QUIZ_GENERATE)

        // Success carries the feature and the resolved collection id together with the picked
        // questions.
        emit(
            Success(GenerateQuizOutput(
                feature = feature,
                questionsCollection = collectionId,
                questions = pickedQuestions
            ))
        )
    }
}
