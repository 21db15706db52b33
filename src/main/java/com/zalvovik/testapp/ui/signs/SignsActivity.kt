/*
 * Shows the signs list screen. onCreate locks the activity to portrait, hands the activity, its
 * view model and the analytics tracker to IntentExtras.attachAnalytics, and sets the Compose
 * content. It then starts a login through the recaptcha wrapper and closes the activity unless the
 * result is an AuthResultSuccess.
 */
package com.zalvovik.testapp.ui.signs

import app.analytics.AnalyticsTracker
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.di.HiltActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import app.ui.store.PaywallViewModel
import app.logging.Logger
import questions.QuestionProvider
import app.recaptcha.RecaptchaCallWrapper
import auth.AuthResultSuccess
import app.purchase.ui.SignsListContent
import app.purchase.ui.SignsViewModel
import intents.IntentExtras
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.currentComposer

@AndroidEntryPoint
class SignsActivity : HiltActivity() {

    /**
     * Scoped to this activity by the viewModels delegate and created on first read, which here is
     * the attachAnalytics call in onCreate.
     */
    val viewModel: SignsViewModel by viewModels()

    @Inject
    lateinit var questionProvider: QuestionProvider

    @Inject
    lateinit var analyticsService: AnalyticsTracker

    @Inject
    lateinit var signInHandler : RecaptchaCallWrapper

    @Inject
    lateinit var saleViewModelProvider: Provider<PaywallViewModel>

    override fun onCreate(instance : Bundle?) {
        super.onCreate(instance)
        enableEdgeToEdge()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        IntentExtras.attachAnalytics(this, viewModel, analyticsService)
        Logger.log()

        setContent {
            SignsListContent(this, 1).invoke(currentComposer, 0)
        }

        // The login callback runs after the content is set up, so a failed login finishes an
        // already built screen.
        signInHandler.launchLogin(this, null) { success ->
            if (success !is AuthResultSuccess) {
                // A success leaves the screen open; every other result type closes it.
                finish()
            }
        }
    }
}
