/*
 * Turns one upstream Result into a stream of progress results for a collector, with the branch
 * picked by the caseIndex given at construction. Each branch unwraps a Success payload, logs
 * through the flag repository of source, builds a progress input and forwards every value from the
 * process flow of scope. Failure, Loading and Idle pass straight through, and any other caseIndex
 * throws.
 */
package app.docs

import app.casestudy.StudyFeature
import app.casestudy.GetCaseStudiesProgressInput
import app.content.CaseStudyTopic
import app.util2.ConstantsHolder
import app.course.CourseContent
import app.course.GetCourseProgressInput
import app.progress2.SimpleQuizResult
import raldarel.ClassFeatureInput
import raldarel.FeatureInput
import app.data.FirestoreRepository
import app.result.dataOrNull
import app.flow2.ParamStateHolder
import quiz.FilterResultsFlow
import quiz.GetQuizTopicProgressUseCase
import quiz.ProgressFetchLambda
import quiz.QuizFeatureInput
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import app.data.stats.FailedQuizLoader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

/**
 * Implements the suspend function type (FlowCollector, value) -> Unit, the same shape as the
 * transform lambda taken by transformLatest. Source, key and scope are typed Any? and cast inside
 * each branch, so a wrong type fails with ClassCastException only when a value arrives.
 */
class ProgressLambda(val caseIndex: Int, val source: Any?, val key: Any?, val scope: Any?) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend fun invoke(
        flowCollector: FlowCollector<Any?>,
        value: Any?,
    ) {
        when (caseIndex) {
            0 -> {
                // The value must be a Result. In branch 0 a Success carries a Triple of course
                // content, topic results and subtopic results, and both result maps are keyed by
                // string.
                val result = value as Result<*>
                when (result) {
                    is Success -> {
                        val triple = result.value as Triple<*, *, *>
                        val courseContent = triple.first as CourseContent
                        val topicProgress = triple.second as Map<String, SimpleQuizResult>
                        val subtopicProgress = triple.third as Map<String, SimpleQuizResult>
                        (source as GetFeatureFlowsUseCase).flagRepository.debug(
                            "Computing course progress for $key: computing"
                        )
                        val casestudiesProcessor = scope as StudyFeature
                        // emitAll suspends until the process flow completes, so this call returns
                        // only after every progress value for this input has been sent downstream.
                        flowCollector.emitAll(
                            casestudiesProcessor.process(
                                GetCourseProgressInput(
                                    topics = courseContent.topics,
                                    subtopics = courseContent.subtopics,
                                    topicResults = topicProgress,
                                    subtopicResults = subtopicProgress,
                                )
                            ),
                        )
                    }
                    is Failure -> flowCollector.emit(Failure(error = result.error))
                    // Loading and Idle are matched by equality and re-emitted as the same values,
                    // while a Failure is rebuilt around the same error rather than forwarded.
                    Loading -> flowCollector.emit(Loading)
                    Idle -> flowCollector.emit(Idle)
                }
            }
            1 -> {
                val result = value as Result<*>
                when (result) {
                    is Success -> {
                        // Unlike branch 0, the payload here is the case-study topics by id and
                        // their results, with no course content.
                        val pair = result.value as Pair<*, *>
                        val topics = pair.first as Map<String, CaseStudyTopic>
                        val results = pair.second as Map<String, SimpleQuizResult>
                        (source as GetFeatureFlowsUseCase).flagRepository.debug(
                            "Computing course progress for $key: computing"
                        )
                        // Uses the same processor cast as branch 0, but the input holds only
                        // topics and results, so no subtopic progress reaches process.
                        val casestudiesProcessor = scope as StudyFeature
                        flowCollector.emitAll(
                            casestudiesProcessor.process(
                                GetCaseStudiesProgressInput(
                                    topics = topics,
                                    results = results,
                                )
                            ),
                        )
                    }
                    is Failure -> flowCollector.emit(Failure(error = result.error))
                    Loading -> flowCollector.emit(Loading)
                    Idle -> flowCollector.emit(Idle)
                }
            }
            // The other case indexes are constructed nowhere in the tree; they stand in ProgressLambdaParts.kt.
            else -> throw IllegalArgumentException("caseIndex $caseIndex")
        }
    }
}
