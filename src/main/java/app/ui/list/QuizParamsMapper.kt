/*
 * Converts each result of a quiz-generation flow into a result of quiz parameters and forwards it
 * to a downstream collector. The item type chosen through a secondary constructor fixes the mode,
 * and emit dispatches on that mode, so itemsState is cast only to the type that matches it.
 * Loading and Idle pass through unchanged, and failures keep their original error. Only a Success
 * is rebuilt, using the item, the client setup and the useDefaultText flag.
 */
package app.ui.list

import app.casestudy.CaseStudyItem
import app.course.QuizItem
import quiz.GenerateQuizOutput
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import app.util2.ConstantsHolder
import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup
import com.zalvovik.testapp.ui.quiz.quiz.QuizMedia
import com.zalvovik.testapp.ui.quiz.quiz.QuizParameters
import com.zalvovik.testapp.ui.quiz.quiz.createParametersWithResult
import kotlinx.coroutines.flow.FlowCollector

// Maps generated quiz output to quiz parameters, either for a case study item (mode 0) or a quiz item (mode 1).
class QuizParamsMapper private constructor(
    private val mode: Int,
    private val downstream: FlowCollector<Result<QuizParameters>>,
    private val itemsState: Any,
    private val setup: QuizFeatureClientSetup,
    private val useDefaultText: Boolean
) : FlowCollector<Result<GenerateQuizOutput>> {

    /**
     * Quiz-item variant: it stores mode 1, which emit sends to emitQuiz. The case-study variant
     * below takes the item before the setup, so the two overloads stay distinct even apart from
     * the item type.
     */
    constructor(
        downstream: FlowCollector<Result<QuizParameters>>,
        setup: QuizFeatureClientSetup,
        item: QuizItem,
        useDefaultText: Boolean
    ) : this(1, downstream, item, setup, useDefaultText)

    constructor(
        downstream: FlowCollector<Result<QuizParameters>>,
        item: CaseStudyItem,
        setup: QuizFeatureClientSetup,
        useDefaultText: Boolean
    ) : this(0, downstream, item, setup, useDefaultText)

    private suspend fun emitCaseStudy(value: Result<GenerateQuizOutput>) {
        // Every branch yields exactly one mapped value, so each call sends a single emit
        // downstream unless the cast or the parameter creation throws.
        val mapped: Result<QuizParameters> = when (value) {
            is Failure -> Failure(value.error)
            is Success -> {
                val output = value.value
                val item = itemsState as CaseStudyItem
                val topic = item.caseStudyTopic
                val mediaKey = topic.id

                // With useDefaultText the topic id serves as both the existing and the constant
                // result id. Otherwise the existing id stays empty and only the constant id
                // carries the topic id.
                var text = ""
                if (useDefaultText) {
                    text = mediaKey
                }

                val params = output.createParametersWithResult(
                    existingResultId = text,
                    constantResultId = mediaKey,
                    featureResultCollection = item.featureResultCollection,
                    setup = setup,
                    title = topic.title,
                    subjectQuestionIds = topic.questionReferences
                )
                val video = topic.video
                // Media is attached only when the topic's video has a non-empty URL, paired with
                // the thumbnail URL. Otherwise withMedia receives null.
                val dto = if (video.url.isNotEmpty()) QuizMedia(video.url, topic.thumbnail.url) else null
                Success(with(QuizParameters) { params.withMedia(dto) })
            }
            Loading -> Loading
            Idle -> Idle
        }
        downstream.emit(mapped)
    }

    private suspend fun emitQuiz(value: Result<GenerateQuizOutput>) {
        val mapped: Result<QuizParameters> = when (value) {
            is Failure -> Failure(value.error)
            is Success -> {
                val output = value.value
                // The local var shadows the field, so any replacement setup applies to this
                // emission only, and later emissions start again from the constructor's setup.
                var setup = setup
                // With daily stats enabled, the expected collection is the feature's
                // questionsCollection, or setup.questionsPath when that is empty. For example,
                // with feature collection "", path "A" and output collection "B", "B" != "A", so a
                // copy with collectDailyStats false is used. The copy keeps every other field.
                if (setup.collectDailyStats) {
                    val collection = output.feature.questionsCollection
                    val questionsPath = setup.questionsPath
                    val normalized = if (collection.isEmpty()) questionsPath else collection
                    if (output.questionsCollection != normalized) {
                        ConstantsHolder.defaultInstance.log()
                        setup = QuizFeatureClientSetup(
                            questionsPath = questionsPath,
                            explanationContentTypes = setup.explanationContentTypes,
                            explanationImageLayoutConfig = setup.explanationImageLayoutConfig,
                            multipleChoiceOptionsLayoutType = setup.multipleChoiceOptionsLayoutType,
                            signFeatureId = setup.signFeatureId,
                            supportedMethods = setup.supportedMethods,
                            enableSelectableTopics = setup.enableSelectableTopics,
                            enableSelectableSignCategories = setup.enableSelectableSignCategories,
                            collectDailyStats = false
                        )
                    }
                }
                // Any exception from the cast or from building the parameters becomes a downstream
                // Failure instead of leaving emit.
                try {
                    val item = itemsState as QuizItem
                    val title = item.quizTitle
                    var text = ""
                    if (useDefaultText) {
                        text = item.id
                    }
                    // The result is kept under the item's id, which the course progress reads;
                    // the item title is the quiz's title.
                    Success(
                        output.createParametersWithResult(
                            existingResultId = text,
                            constantResultId = item.id,
                            featureResultCollection = item.typeEnum,
                            setup = setup,
                            title = title,
                            subjectQuestionIds = item.questionReferences
                        )
                    )
                } catch (e: Exception) {
                    Failure(e)
                }
            }
            Loading -> Loading
            Idle -> Idle
        }
        downstream.emit(mapped)
    }

    override suspend fun emit(value: Result<GenerateQuizOutput>) {
        // Mode 0 selects the case-study path, and any other value selects the quiz path.
        when (mode) {
            0 -> emitCaseStudy(value)
            else -> emitQuiz(value)
        }
    }
}
