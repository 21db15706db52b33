package app.docs

import app.progress2.CollectionType
import kotlinx.coroutines.flow.Flow
import quiz.StepFlow

/**
 * The step that saves the selected keys of [collectionType] under [resultPath] for the current
 * class and user (buildParamFlow), as FeatureFlowBuilder names it.
 */
fun GetFeatureFlowsUseCase.collectionProgress(resultPath: String, collectionType: CollectionType, keys: Flow<*>): StepFlow =
    GetFeatureFlowsUseCase.buildParamFlow(this, resultPath, collectionType, keys)
