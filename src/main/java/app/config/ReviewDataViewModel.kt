/*
 * Watches the single Firestore document config/reviewData and exposes it as a StateFlow that
 * starts at Loading. The document flow passes through FlowDispatcherP and then a catch handled by
 * ConfigCaseViewModel, and is shared with stateIn.
 */
package app.config

import app.base.BaseComponent
import app.config3.FirestoreSource
import app.docs.FlowDispatcherP
import app.scheduling.DocumentRefFactory
import app.logging.Logger
import app.result.Loading
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.catch

 class ReviewDataViewModel(
    logger: Logger,
    stateFlowScope: CoroutineScope,
    repository: FirestoreSource,
) : BaseComponent(
    logger = logger
) {
    val reviewData: StateFlow<Any?>

    init {
        val flowName = "getReviewDataFlow"
        val cPath = "config/reviewData"
        // Set up the Firestore document with the specified path
        val internalFlow0 = repository.firestore.document(cPath)
        // Create a flow of the Firestore document
        val internalFlow1 = DocumentRefFactory.documentFlow(internalFlow0, flowName)

        val internalFlow2 = FlowDispatcherP(internalFlow1, 15)

        val internalFlow3 = internalFlow2.catch(ConfigCaseViewModel(logger, this, null, 3))

        // With WhileSubscribed, the document listener runs only while reviewData has collectors,
        // and the last value stays cached after they leave.
        reviewData = internalFlow3.stateIn(
            stateFlowScope,
            SharingStarted.WhileSubscribed(),
            Loading
        )
    }



}
