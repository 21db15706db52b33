/*
 * Shows the case studies Compose content in an edge-to-edge activity locked to portrait. It
 * finishes itself when its view model emits a non-empty event, and it starts a login through the
 * injected wrapper during onCreate.
 */
package com.zalvovik.testapp.ui.casestudies

import app.analytics.AnalyticsTracker
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.compose.setContent
import theme.AppTheme
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import app.di.HiltActivity
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.list.CaseStudiesViewModel
import app.ui.list.CaseStudiesContent
import dagger.hilt.android.AndroidEntryPoint
import extensions.launchCollect
import app.ui.store.PaywallViewModel
import javax.inject.Provider
import kotlinx.coroutines.flow.filter
import javax.inject.Inject
import questions.QuestionProvider
import app.recaptcha.RecaptchaCallWrapper

@AndroidEntryPoint
class CaseStudiesActivity : HiltActivity() {

    /**
     * viewModels returns a Lazy, so .value creates or fetches the view model on first access.
     */
    val signInViewModel = viewModels<CaseStudiesViewModel>()

    @Inject
    lateinit var questionProvider: QuestionProvider

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var signInHandler: RecaptchaCallWrapper

    @Inject
    lateinit var saleViewModelProvider: Provider<PaywallViewModel>

    @OptIn(ExperimentalMaterial3Api::class, ExperimentalAnimationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Locks the activity to portrait whatever the device rotation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        setContent {
            AppTheme {
                // CaseStudiesContent returns a function, which is invoked at once inside the
                // theme.
                CaseStudiesContent(this@CaseStudiesActivity, 0)()
            }
        }

        // Empty events are dropped; the first non-empty one finishes the activity.
        signInViewModel.value.events().filter { it.isNotEmpty() }.launchCollect(this){
            finish()
        }

        signInHandler.launchLogin(this, null) {
        }
    }
}
