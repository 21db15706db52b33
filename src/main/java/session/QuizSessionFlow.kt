package session

import app.course.QuizItem
import app.result.Result
import app.ui.list.QuizParamsMapper
import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup
import com.zalvovik.testapp.ui.quiz.quiz.QuizParameters
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import quiz.GenerateQuizOutput

/**
 * The parameters of a course item's quiz, one Result per state of the generated quiz; with
 * [useDefaultText] the item's title is also the quiz's sign text.
 */
class QuizSessionFlow(
    private val source: Flow<Result<*>>,
    private val setup: QuizFeatureClientSetup,
    private val item: QuizItem,
    private val useDefaultText: Boolean,
) : Flow<Result<QuizParameters>> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Result<QuizParameters>>) {
        (source as Flow<Result<GenerateQuizOutput>>).collect(QuizParamsMapper(collector, setup, item, useDefaultText))
    }
}
