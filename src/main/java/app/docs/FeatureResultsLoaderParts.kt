// Classes of app/docs/FeatureResultsLoader.kt that no file in the tree constructs (question results and quiz generation of another version), moved verbatim; kept out of the build.
package app.docs

import app.collectors.QuizCollector
import app.config4.ContentKind
import app.config4.Feature
import app.config4.FeatureSettings
import app.progress2.CollectionType
import app.quiz.questions.QuestionsResultTransform
import app.quiz.questions.QuizQuestionsUseCase
import app.quiz.setup.QuizSetupViewModel
import app.result.ErrorDetails
import app.result.ErrorKind
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import app.result.dataOrNull
import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import quiz.GenerateQuizInput
import app.result.Failure

/**
 * Loads the questions of every questions collection path of a successful result and emits the combined
 * outcome; other results are passed on.
 */
class QuestionsResultsLoader(
    private val useCase: QuizQuestionsUseCase,
    private val dispatcher: CoroutineDispatcher,
    private val feature: Feature,
    private val featurePathId: String,
    private val settings: FeatureSettings,
) : suspend (FlowCollector<Any?>, Result<Triple<List<*>, Map<*, *>, Set<String>>>) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        result: Result<Triple<List<*>, Map<*, *>, Set<String>>>
    ) {
        when (result) {
            is Success -> {
                // The triple holds the items, the items keyed by id and the questions collection
                // paths to observe.
                val (items, itemsById, questionsCollectionPaths) = result.value
                val questions = useCase.questionsRepository.observeQuestions(questionsCollectionPaths, dispatcher)
                // transformLatest cancels the transform of an earlier question emission when a
                // newer one arrives, so only the latest question set is turned into results.
                collector.emitAll(
                    questions.flowOn(dispatcher).transformLatest(
                        QuestionsResultTransform(useCase, feature, items, featurePathId, settings, itemsById)
                    )
                )
            }
            is Failure -> collector.emit(Failure(result.error))
            Loading -> collector.emit(Loading)
            Idle -> collector.emit(Idle)
        }
    }

}

/**
 * Generates the quiz of a feature for the received client setup.
 */
class QuizSetupLoader(
    private val responder: QuizSetupViewModel,
    private val featureId: String,
    private val label: String,
    private val quizItems: List<Any>,
    private val resultItems: List<Any>,
) : suspend (FlowCollector<Any?>, QuizFeatureClientSetup) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, setup: QuizFeatureClientSetup) {
        val generateQuiz = responder.generateQuizUseCase.get()
        // Falls back to an empty string when features have no data or the feature id is absent,
        // which hands the choice to the client setup default.
        val contentPath = responder.features.value.dataOrNull()?.get(featureId)?.contentPath ?: ""
        // the feature's own content path wins over the one of the client setup
        val path = contentPath.ifEmpty { setup.defaultContentPath }
        // The false and -1 arguments are passed as fixed values for every generated quiz.
        val quiz = generateQuiz.generate(GenerateQuizInput(featureId, path, quizItems, false, -1))
        // The collector is shared with QuizCollector, which receives the setup, result items,
        // label and 3.
        quiz.collect(QuizCollector(collector, setup, resultItems, label, 3))
    }

}
