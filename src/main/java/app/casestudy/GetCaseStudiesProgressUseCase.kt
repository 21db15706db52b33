package app.casestudy

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * The case-study progress store (FeatureFlowBuilder's caseStudyTopicSource): ProgressLambda 1
 * hands it a GetCaseStudiesProgressInput, and ProgressSummaryLambda (the flow body) emits Loading
 * and then the summary.
 */
class GetCaseStudiesProgressUseCase : StudyFeature {
    @Suppress("UNCHECKED_CAST")
    override fun process(input: Any): Flow<*> =
        flow(ProgressSummaryLambda(input as GetCaseStudiesProgressInput, null) as suspend FlowCollector<Any?>.() -> Unit)
}
