/*
 * Hosts the course screen as Compose content, locked to portrait, with an activity-scoped
 * QuizViewModel. onCreate attaches analytics using that view model, sets the content with a close
 * callback that finishes the activity, and shows snackbar messages from the view model as toasts.
 * It then runs the sign-in handler, which logs either outcome.
 */
package com.zalvovik.testapp.ui.course

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.analytics.AnalyticsTracker
import app.jallero.screen.UIManager
import flows.collectWithLifecycle
import app.jallero.screen.snackbarFlow
import app.course2.QuizViewModel
import androidx.activity.enableEdgeToEdge
import intents.IntentExtras
import app.logging.Logger
import questions.QuestionProvider
import app.recaptcha.RecaptchaCallWrapper
import app.di.HiltActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import app.ui.store.PaywallViewModel

@AndroidEntryPoint
class CourseActivity : HiltActivity() {

    @Inject lateinit var helper: QuestionProvider
    @Inject lateinit var analyticsService: AnalyticsTracker
    @Inject lateinit var signInHandler: RecaptchaCallWrapper
    @Inject lateinit var saleViewModelProvider: Provider<PaywallViewModel>

    /**
     * Created lazily and kept across configuration changes, so it is shared by the Compose content
     * and the snackbar collector.
     */
    val viewModel by viewModels<QuizViewModel>()

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Runs before setContent, so analytics is attached before any content is composed.
        IntentExtras.attachAnalytics(this, viewModel, analyticsService)

        // The lambda is the content's close action; it ends this activity.
        setContent { CourseContent(viewModel) { finish() } }

        // Collection is tied to the activity lifecycle, so toasts are shown only while it is
        // active.
        viewModel.snackbarManager.snackbarFlow.collectWithLifecycle(this) { msg ->
            UIManager.showAlertToast(this, msg)
        }

        // No extra arguments are passed; both branches of the callback only write a debug log
        // entry.
        signInHandler.handleSignIn(this, null) { userAuthenticated, userId ->
            if (userAuthenticated) {
                Logger.debug()
            } else {
                Logger.debug()
            }
        }
    }
}
