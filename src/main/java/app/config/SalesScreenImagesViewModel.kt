package app.config

import app.base.BaseComponent
import app.config3.DecodeResultFn
import app.config3.FirestoreSource
import app.config4.ClientPlatform
import app.scheduling.DocumentRefFactory
import app.logging.Logger
import app.result.Loading
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.catch

 class SalesScreenImagesViewModel(
    val context: Logger,
    stateFlowScope: CoroutineScope,
    repository: FirestoreSource
) : BaseComponent(context) {

    val salesScreenImages: StateFlow<Any?>

    init {
        // Unused here; the path below is hard-coded to android.
        val platform = ClientPlatform.ANDROID
        val c = repository
        val flowName = "getSalesScreenImageFlow"
        val cPath = "salesScreenImages/".plus("android")
        // Set up the Firestore document with the specified path
        val internalFlow0 =  c.firestore.document(cPath)
        // Create a flow of the Firestore document
        val internalFlow1 = DocumentRefFactory.documentFlow(internalFlow0,flowName)
        // Transform the data using the DecodeResultFn transformation
        val internalFlow2 = internalFlow1.mapLatest(DecodeResultFn(2, null))


        // Decoded result passes through ConfigCaseViewModel before being exposed.
        val internalFlow3 = internalFlow2.catch(ConfigCaseViewModel(this, null, 0))

        // Create the output StateFlow with the given initial value
        salesScreenImages = internalFlow3.stateIn(
            stateFlowScope,
            SharingStarted.WhileSubscribed(),
            Loading
        )

    }



}
