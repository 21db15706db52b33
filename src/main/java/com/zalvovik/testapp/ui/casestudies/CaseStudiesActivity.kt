package com.zalvovik.testapp.ui.casestudies

import app.analytics.AnalyticsTracker
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.compose.setContent
import theme.AppTheme
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.list.CaseStudiesViewModel
import dagger.hilt.android.AndroidEntryPoint
import extensions.launchCollect
import javax.inject.Inject
import questions.QuestionProvider
import signin.AppAuthHandler

@AndroidEntryPoint
class CaseStudiesActivity : AppCompatActivity() {

    private val signInViewModel by viewModels<CaseStudiesViewModel>()

    @Inject
    lateinit var questionProvider: QuestionProvider

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var signInHandler: AppAuthHandler<*>

    @OptIn(ExperimentalMaterial3Api::class, ExperimentalAnimationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Portrait is requested in onCreate; if the activity is in landscape at that point, the
        // system may recreate it in portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        setContent {
            // LOGGED_OUT is shown until userStateFlow emits, so the first frame always renders the
            // logged-out state.
            val user = signInViewModel.delegate.userStateFlow.collectAsStateWithLifecycle(User.LOGGED_OUT)

            AppTheme {
                CaseStudiesSection(user.value)
            }
        }

        // Any snackbar message ends this activity; the message content is ignored.
        signInViewModel.snackbarManager.messages.launchCollect(this){
            finish()
        }

        // Login is started on every onCreate, including recreation after a configuration change.
        signInHandler.launchLogin(this, null) {
        }
    }
}
