// Case-study mode (0) of QuizParamsMapper: its constructor, emitCaseStudy and its branch in emit; no caller constructs it. Moved here verbatim, kept out of the build.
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
class QuizParamsMapperParts {
    /**
     * Case study mode; the item is stored untyped and cast back in emitCaseStudy, so mode and item
     * type must stay paired.
     */
    constructor(
        downstream: FlowCollector<Result<QuizParameters>>,
        item: CaseStudyItem,
        setup: QuizFeatureClientSetup,
        useDefaultText: Boolean
    ) : this(0, downstream, item, setup, useDefaultText)

    private suspend fun emitCaseStudy(value: Result<GenerateQuizOutput>) {
        val mapped: Result<QuizParameters> = when (value) {
            is Failure -> Failure(value.error)
            is Success -> {
                val output = value.value
                // Safe only because mode 0 is set solely by the CaseStudyItem constructor.
                val item = itemsState as CaseStudyItem
                val topic = item.caseStudyTopic
                val mediaKey = topic.id

                var text = ""
                // When default text is on, the sign text is the topic id; otherwise it stays
                // empty.
                if (useDefaultText) {
                    text = mediaKey
                }

                val params = createParametersWithResult(
                    output = output,
                    signText = text,
                    mediaKey = mediaKey,
                    questions = item.featureResultCollection,
                    setup = setup,
                    title = topic.title,
                    topics = topic.questionReferences
                )
                val video = topic.video
                // Media is attached only when the video url is non-empty, so an empty url yields
                // parameters without media.
                val dto = if (video.url.isNotEmpty()) QuizMedia(video.url, topic.thumbnail.url) else null
                Success(QuizParameters.withMedia(params, dto))
            }
            // Loading and Idle pass through unchanged so the downstream state tracks the
            // generator.
            Loading -> Loading
            Idle -> Idle
        }
        downstream.emit(mapped)
    }

    // in emit:
            0 -> emitCaseStudy(value)
}
