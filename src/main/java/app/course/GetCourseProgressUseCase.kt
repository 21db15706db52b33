package app.course

import app.casestudy.StudyFeature
import app.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The course progress store (FeatureFlowBuilder's quizSource): ProgressLambda 0 hands it a
 * GetCourseProgressInput, and CourseProgressCalculator emits Loading and then the progress.
 */
class GetCourseProgressUseCase : StudyFeature {
    override fun process(input: Any): Flow<*> = flow<Result<CourseProgress>> {
        CourseProgressCalculator(input as GetCourseProgressInput).calculate(this)
    }
}
