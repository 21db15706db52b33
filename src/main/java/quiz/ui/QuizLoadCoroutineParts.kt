// Dead variants 0 and 1 of quiz.ui.QuizLoadCoroutine (only variant 2 is constructed, by QuizFeatureLoadCoroutine), moved verbatim; kept out of the build.
package quiz.ui

import app.filter.TopicQuery
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach
import app.logging.Logger

/**
 * Turns each upstream value into a flow and re-emits it into the collector; the variant decides
 * how the value is read. In variant 0 it is a Pair of feature id and enabled flag, in variant 1 a
 * lone enabled flag, and any other variant emits nothing.
 */
class QuizLoadCoroutineParts(
    private val viewModel: QuizScreenViewModel,
    private val variant: Int
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (this.variant) {
            0 -> {
                val pair = value as Pair<*, *>
                val featureId = pair.first as String
                val enabled = pair.second as Boolean
                // distinctUntilChanged means equal consecutive preferences reach
                // QuizFeaturePreferencesLoader only once. emitAll then suspends until that inner
                // flow ends.
                val preferences = QuizFeatureFlow(
                    viewModel.app.dao.quizFeaturePreferences(),
                    featureId,
                    enabled
                ).distinctUntilChanged()
                collector.emitAll(
                    preferences.onEach(
                        QuizFeaturePreferencesLoader(viewModel, enabled, featureId)
                    )
                )
            }

            1 -> {
                val enabled = value as Boolean
                Logger.debug(*arrayOf<Any?>())
                // The topic query is built with the inverse of the enabled flag. Each result
                // passes through QuizStateAccessor before it is emitted.
                collector.emitAll(
                    viewModel.topicFilter.observe(TopicQuery(!enabled))
                        .onEach(QuizStateAccessor(viewModel))
                )
            }

        }
    }
}
