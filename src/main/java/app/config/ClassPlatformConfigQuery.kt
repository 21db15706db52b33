/*
 * Watches one class's platform-specific config document in Firestore, localized to the requested
 * locale. It follows the same chain as the onboarding query. The path comes from the class id and
 * platform, then a localized document flow is opened and the caller's params are attached. Each
 * emission passes through OnboardingPageLambda via onEach and is then mapped with
 * ClassPlatformConfigFlowTransform via mapLatest.
 */
package app.config

import app.config3.ClassPlatformConfigFlowTransform
import app.config3.OnboardingPageLambda
import app.config3.FirestoreSource
import app.config4.ClientPlatform
import app.config4.ClientQueryParams
import app.scheduling.DocumentRefFactory
import app.flow2.BaseStateViewModel
import app.logging.Logger
import app.params.ParamsHolder
import app.sharing.withParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach

class ClassPlatformConfigQuery(
    getClientConfigUseCase: GetClientConfigUseCase,
    stateFlowScope: CoroutineScope,
    val repository: FirestoreSource,
    logger: Logger,
) : BaseStateViewModel(
    errorHandler = logger,
    stateFlowScope = stateFlowScope,
    getClientConfigUseCase = getClientConfigUseCase
) {

    /**
     * Fixed at ANDROID, so the path always ends in android; classId "abc" gives
     * "classes/abc/platformConfig/android".
     */
    val platform = ClientPlatform.ANDROID
    override fun buildFlowFor(ownerInfo: ParamsHolder, key: ClientQueryParams): Flow<Any?> {
        val c = repository
        // This when is an expression with no else branch, so any new ClientPlatform value needs
        // its own branch here before the code compiles.
        val id = when (platform) {
            ClientPlatform.ANDROID -> "android"

            ClientPlatform.IOS -> "ios"
        }
        val queryParamsFlow = "classes/" + key.classId + "/platformConfig/" + id
        val customDecoder =
            "getClassPlatformConfigFlow[class: " + key.classId + "]"
        val flattenF1 = c.firestore
        val becomeFlow = flattenF1.document(queryParamsFlow)
        val flowOnDecoder = DocumentRefFactory.localizedDocumentFlow(becomeFlow, customDecoder, key.localeId)
        val flow2 = flowOnDecoder.withParams(ownerInfo)
        val decoder = OnboardingPageLambda(2, null)
        val mappedFlow1 = flow2.onEach(decoder)
        val transform = ClassPlatformConfigFlowTransform(
            null,
            c
        )
        val output = mappedFlow1.mapLatest(transform)
        return output
    }

}
