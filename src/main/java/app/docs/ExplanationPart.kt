package app.docs

import app.progress2.CollectionType

/**
 * The combine step of GetFeatureFlowsUseCase.buildParamFlow (FeatureFlowBuilder's
 * collectionProgress): the client config, the user state and the progress of [settingId] in
 * [collectionType]. Only FeatureFlowBuilder asks for it, and it is not in the build yet, so
 * running the step fails.
 */
class ExplanationPart(
    val useCase: GetFeatureFlowsUseCase,
    val settingId: String,
    val collectionType: CollectionType,
    completion: Any?,
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(config: Any?, userState: Any?, progress: Any?, continuation: Any?) {
        throw UnsupportedOperationException("collection progress: FeatureFlowBuilder is not in the build yet")
    }
}
