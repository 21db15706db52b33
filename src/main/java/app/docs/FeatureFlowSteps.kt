package app.docs

import app.auth.userIds
import app.config.classIds
import app.progress2.CollectionType
import app.result.Idle
import app.result.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import quiz.StepFlow

/**
 * The step that deletes the given result keys of [collectionType] under [resultPath] for the
 * current class and user (buildParamFlow), as FeatureFlowBuilder names it.
 */
fun GetFeatureFlowsUseCase.collectionProgress(resultPath: String, collectionType: CollectionType, keys: Flow<*>): StepFlow =
    GetFeatureFlowsUseCase.buildParamFlow(this, resultPath, collectionType, keys)

/**
 * A feature's delete-results flow: each time its delete [steps] are all done (Success or Idle),
 * the feature's result document under [resultPath] is removed for the current class and user
 * (FeatureResultRemover); Loading and Failure of the steps are passed on.
 */
fun GetFeatureFlowsUseCase.mapWithProgress(steps: Flow<*>, resultPath: String): Flow<Any?> {
    val classIds = FlowDispatcherP(featureStore.classIds, 8) as Flow<String>
    val removeDocument = combine(classIds, settingsStore.userIds, FeatureResultRemover(this, resultPath))
    return steps.transformLatest<Any?, Any?> { step ->
        if (step is Success<*> || step == Idle) emitAll(removeDocument) else emit(step)
    }
}
