/*
 * Builds, for one class and locale, a flow that watches the class's first onboarding page document
 * in Firestore. buildFlowFor forms the document path from the class id and opens a localized
 * document flow, naming it with that id. It then attaches the caller's params and runs each
 * emission through OnboardingPageLambda with onEach, which leaves values unchanged. Last, it maps
 * each emission with ClassOnBoardingPageFlowTransform.
 */
package app.config

import app.config3.ClassOnBoardingPageFlowTransform
import app.config3.FirestoreSource
import app.config3.OnboardingPageLambda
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

class ClassOnboardingPageQuery(
    getClientConfigUseCase: GetClientConfigUseCase,
    stateFlowScope: CoroutineScope,
    val repository: FirestoreSource,
    logger: Logger,
) : BaseStateViewModel(
    errorHandler = logger,
    stateFlowScope = stateFlowScope,
    getClientConfigUseCase = getClientConfigUseCase
) {
    override fun buildFlowFor(ownerInfo: ParamsHolder, key: ClientQueryParams): Flow<Any?> {
        val c = repository
        // The page index is fixed at 0, so classId "abc" gives "classes/abc/onboarding/0".
        val queryParamsFlow = "classes/" + key.classId + "/onboarding/" + 0
        val customDecoder = "getClassOnBoardingPageFlow[class: " + key.classId + "]"
        val flattenF1 = c.firestore
        val becomeFlow = flattenF1.document(queryParamsFlow)
        val flowOnDecoder = DocumentRefFactory.localizedDocumentFlow(becomeFlow, customDecoder, key.localeId)
        val flow2 = flowOnDecoder.withParams(ownerInfo)
        val decoder = OnboardingPageLambda(2, null)
        val mappedFlow1 = flow2.onEach(decoder)
        val transform = ClassOnBoardingPageFlowTransform(
            null,
            c
        )
        // mapLatest cancels a transform still running when a newer snapshot arrives, so only the
        // latest document reaches the output.
        val output = mappedFlow1.mapLatest(transform)
        return output
    }

}
