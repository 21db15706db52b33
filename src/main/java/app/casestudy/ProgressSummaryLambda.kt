/*
 * Runs a flow body as a hand-written suspend state machine. It first emits Loading, then builds a
 * CaseStudiesSummary from the input's topics and quiz results and emits it wrapped in Success. The
 * label field records where execution resumes after an emit suspends, and the collector field
 * carries the FlowCollector across that suspension. invoke must run before any resume, because it
 * creates the fresh instance that holds the collector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.casestudy

import app.course.UnansweredQuestions
import app.helpers.SharedHelpers
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import app.result.Success
import app.result.Loading

internal class ProgressSummaryLambda(private val input: GetCaseStudiesProgressInput, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    /**
     * 0 before the Loading emit, 1 after it and 2 after the summary emit; any other value means a
     * resume came before invoke.
     */
    private var label = 0

    private var collector: FlowCollector<Any?>? = null

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each invocation gets its own instance, so label and collector start fresh for every
        // collector.
        val j = ProgressSummaryLambda(input, completion as Continuation<Any?>)
        j.collector = value as FlowCollector<Any?>
        return j as Continuation<Unit>
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(collector: Any?, completion: Any?): Any? {
        return (create(collector, completion as Continuation<Any?>) as ProgressSummaryLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val collector: FlowCollector<Any?>
        when (label) {
            0 -> {
                SharedHelpers.throwOnFailure(result)
                collector = this.collector!!
                label = 1
                // If emit suspends, the resume re-enters at label 1, which reloads the collector
                // from the field.
                if ((collector::emit as (Any?, Continuation<Any?>) -> Any?)(Loading, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }

            1 -> {
                collector = this.collector!!
                SharedHelpers.throwOnFailure(result)
            }

            2 -> {
                SharedHelpers.throwOnFailure(result)
                return Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val topics = input.topics
        // The total counts every topic, including topics that have no quiz result yet.
        val total = topics.size
        var completedTopics = 0
        val summaries = buildMap<String, UnansweredQuestions> {
            input.results.forEach { (collectionId, result) ->
                val topic = topics[collectionId] ?: return@forEach
                // A question stays unanswered when it has no recorded answer or its answer is not
                // correct. For example, refs [a, b] with only a correct leave [b], so that topic
                // is not counted as completed.
                val unanswered = topic.questionReferences.filterNot { result.answers[it]?.correct == true }
                if (unanswered.isEmpty()) completedTopics++
                put(collectionId, UnansweredQuestions(unanswered))
            }
        }
        // The resume at label 2 only returns Unit, so the collector is not needed past this point.
        this.collector = null
        label = 2
        if ((collector::emit as (Any?, Continuation<Any?>) -> Any?)(
                Success(
                    CaseStudiesSummary(
                        totalTopics = total,
                        completedTopics = completedTopics,
                        topics = summaries
                    )
                ),
                this
            ) === COROUTINE_SUSPENDED
        ) return COROUTINE_SUSPENDED
        return Unit
    }

}
