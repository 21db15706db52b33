package com.zalvovik.testapp.ui.hazardperceptiontests

import app.analytics.AnalyticsTracker
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import app.di.HiltActivity
import dagger.hilt.android.AndroidEntryPoint
import flows.collectWithLifecycle
import app.jallero.JalleRoContent
import app.jallero.screen.JalleRoEventHandler
import app.jallero.screen.JalleRoUiAction
import app.jallero.screen.JalleRoViewModel
import app.jallero.screen.UIManager
import app.jallero.screen.snackbarFlow
import injection.Supplier
import javax.inject.Inject
import javax.inject.Provider
import app.player.VideoPlayerController
import app.ui.store.PaywallViewModel
import questions.QuestionProvider
import app.recaptcha.RecaptchaCallWrapper

/**
 * Activity for the Hazard Perception Tests part of the app, using Jetpack Compose and Hilt.
 *
 * @property jalleRoViewModel The ViewModel for this Activity.
 * @property signInHandler Helper class for sign-in functionality.
 */
@AndroidEntryPoint
class JalleRoActivity : HiltActivity() {

    val jalleRoViewModel: JalleRoViewModel by viewModels()

    @Inject
    lateinit var supplier: Supplier

    @Inject
    lateinit var questionProvider: QuestionProvider

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var signInHandler: RecaptchaCallWrapper

    @Inject
    lateinit var saleViewModelProvider: Provider<PaywallViewModel>

    /** The hazard clip's player controller, one for each test screen entry. */
    @Inject
    lateinit var videoPlayerHandlerProvider: Provider<VideoPlayerController>

    /**
     * Called when the activity is starting.
     * Initializes edge-to-edge display, sets the content view using Compose,
     * collects snackbar messages from the ViewModel with the activity's lifecycle,
     * and starts the sign-in flow.
     *
     * @param savedInstanceState If the activity is being re-initialized after
     * previously being shut down then this Bundle contains the data it most
     * recently supplied. Note: Otherwise it is null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The base call must run first so Hilt injects the lateinit fields before signInHandler is
        // used below.
        super.onCreate(savedInstanceState)

        enableEdgeToEdge();
        // Portrait is forced so the hazard screens always lay out against a fixed orientation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        setContent {
            JalleRoContent(viewModel = jalleRoViewModel)
        }

        // Collection is tied to this activity's lifecycle, so messages are not handled while it is
        // stopped.
        jalleRoViewModel.snackbarMessageManager.snackbarFlow.collectWithLifecycle(this) { message ->
            jalleRoViewModel.onUiAction(
                JalleRoUiAction.SnackbarEvent.MessageShown
            )
            UIManager.showAlertToast(this, message)
        }

        // Sign-in results are forwarded to the ViewModel as events, with null as the second
        // argument.
        val eventHandler = JalleRoEventHandler {
            jalleRoViewModel.onEvent(it, null)
        }
        // Sign-in starts on every onCreate, including recreation after a configuration change.
        signInHandler.launchSignInWithResultContract(this, null, eventHandler)
    }
}
