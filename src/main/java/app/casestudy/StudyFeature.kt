package app.casestudy

import kotlinx.coroutines.flow.Flow

/**
 * The progress store of a Course, case-study or hazard feature, which GetFeatureFlowsUseCase hands
 * to its feature flows (FeatureFlowBuilder's quiz, case-study-topic and hazard sources).
 */
interface StudyFeature {
    // The progress of the feature's content computed from input (ProgressLambda's course and case
    // study inputs), one Result per change.
    fun process(input: Any): Flow<*>
}
