package app.docs

import app.casestudy.StudyFeature
import app.casestudy.StudyQueryHandler
import app.config4.ContentKind
import app.course.GetCourseContentUseCase
import app.jallero.GetJalleRoProgressUseCase
import app.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * GetFeatureFlowsUseCase's feature flows: each emission of the name -> (resultPath, kind) map in
 * [features] becomes a name -> feature map through FeatureFlowBuilder over these sources.
 */
class CombinedFlow(
    val features: Flow<*>,
    val host: GetFeatureFlowsUseCase,
    val topicSource: GetCourseContentUseCase,
    val quizSource: StudyFeature,
    val surveySource: StudyQueryHandler,
    val caseStudySource: StudyQueryHandler,
    val caseStudyTopicSource: StudyFeature,
    val hazardCacheSource: GetJalleRoProgressUseCase,
    val hazardSource: StudyFeature,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        (features as Flow<Result<Map<String, Pair<String, ContentKind?>>>>).collect(
            FeatureFlowBuilder(collector, host, topicSource, quizSource, surveySource, caseStudySource, caseStudyTopicSource, hazardCacheSource, hazardSource)
        )
    }
}
