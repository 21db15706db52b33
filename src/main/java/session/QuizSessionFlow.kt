package session

import app.casestudy.CaseStudyItem
import app.course.QuizItem
import app.result.Result
import app.ui.list.QuizParamsMapper
import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup
import com.zalvovik.testapp.ui.quiz.quiz.QuizParameters
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import quiz.GenerateQuizOutput

/**
 * The parameters of a course item's or a case study's quiz, one Result per state of the generated
 * quiz; with [useDefaultText] the item's title (a case study's topic id) is also the sign text.
 */
class QuizSessionFlow(
    private val source: Flow<Result<*>>,
    private val setup: QuizFeatureClientSetup,
    private val item: Any,
    private val useDefaultText: Boolean,
) : Flow<Result<QuizParameters>> {

    // The case study form, in the order the case-study list calls it.
    constructor(source: Flow<Result<*>>, item: CaseStudyItem, setup: QuizFeatureClientSetup, useDefaultText: Boolean) :
        this(source, setup, item as Any, useDefaultText)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Result<QuizParameters>>) {
        val mapper = if (item is CaseStudyItem) QuizParamsMapper(collector, item, setup, useDefaultText)
        else QuizParamsMapper(collector, setup, item as QuizItem, useDefaultText)
        (source as Flow<Result<GenerateQuizOutput>>).collect(mapper)
    }
}
