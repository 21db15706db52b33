package com.zalvovik.testapp.ui.signs

import app.analytics.AnalyticsTracker
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import logging.DebugLog
import androidx.appcompat.app.AppCompatActivity
import questions.QuestionProvider
import shop.launchShopification
import app.recaptcha.RecaptchaCallWrapper
import auth.AuthResultSuccess
import app.purchase.ui.SignsListContent
import app.purchase.ui.SignsViewModel
import tracking.sendBreadcrumb
import util.observe
import window.setUpWindow

@AndroidEntryPoint
class SignsActivity : AppCompatActivity() {

    private val viewModel: SignsViewModel by viewModels()

    @Inject
    lateinit var questionProvider: QuestionProvider

    @Inject
    lateinit var analyticsService: AnalyticsTracker

    @Inject
    lateinit var signInHandler : RecaptchaCallWrapper

    override fun onCreate(instance : Bundle?) {
        super.onCreate(instance)
        setUpWindow(this)
        // Set after window setup and before any content is composed, so the layout is drawn in
        // portrait only.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        sendBreadcrumb(this, viewModel, analyticsService)
        DebugLog.log()

        setContent {
            SignsListContent {
                viewModel.selectSign(it)
            }
        }

        observe(viewModel.purchase.updates(), this) { purchaseModel ->
            launchShopification(this, purchaseModel)
        }

        // The login callback runs after the content and the purchase observer are set up, so a
        // failed login finishes an already built screen.
        signInHandler.launchLogin(this, null) { success ->
            if (success !is AuthResultSuccess) {
                finish()
            }
        }
    }
}
