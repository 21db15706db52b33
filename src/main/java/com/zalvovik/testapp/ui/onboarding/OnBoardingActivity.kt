/*
 * Shows the onboarding flow for the step set passed in the launching intent, or forwards straight
 * to MainActivity when that set is missing or empty. When steps are present, onCreate renders them
 * as Compose content and then starts work tied to this activity: collecting snackbar events, a
 * login call through the injected wrapper, deep-link handling, and collection of config state into
 * an analytics session. Deep links are handled again in onNewIntent, because a reused instance
 * receives later intents there rather than through onCreate.
 */
package com.zalvovik.testapp.ui.onboarding

import app.analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.zalvovik.testapp.ui.MainActivity
import com.zalvovik.testapp.util.AppDeepLinkHandler
import app.di.HiltActivity
import androidx.activity.compose.setContent
import display.setUpActivity
import app.onboarding.OnBoardingContent
import app.onboarding.OnboardingStep
import java.util.Objects
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.util2.ConstantsHolder
import app.ui.store.PaywallViewModel
import app.onboarding.analyticsSession
import app.onboarding.ConfigStateListener
import app.config4.AppConfig
import app.result.Result
import app.onboarding.launchCollectCoroutine
import app.onboarding.OnBoardingCallback
import app.onboarding.DelegatingViewModel
import app.recaptcha.RecaptchaCallWrapper
import javax.inject.Provider
import app.shop.ShopUtils

class OnBoardingActivity : HiltActivity() {
    /**
     * Created lazily on first access and kept across configuration changes; getOnBoardingViewModel
     * returns this same instance.
     */
    private val viewModel: DelegatingViewModel by viewModels()

    @Inject
    lateinit var analyticsService: AnalyticsTracker

    @Inject
    lateinit var signInHandler: RecaptchaCallWrapper
    fun getOnBoardingViewModel(): DelegatingViewModel = viewModel

    @Inject
    lateinit var saleViewModelProvider: Provider<PaywallViewModel>
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpActivity(this)

        // Force portrait orientation on this screen
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val viewModel = getOnBoardingViewModel()
        val Logger = ConstantsHolder.defaultInstance
        Any::class.java.toString()
        Logger.log(*arrayOfNulls<Any>(0))
        val intent = intent
        // API 33 and up use the typed overload and older versions the untyped one; either result
        // is then cast to Set<*>?, so an extra that is not a set throws ClassCastException here.
        val pages = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("extra_on_boarding_pages", HashSet::class.java)
        } else {
            intent.getSerializableExtra("extra_on_boarding_pages")
        }) as Set<*>?
        Objects.toString(pages)
        Logger.log()
        // A null or empty page set sends the user to MainActivity and finishes this screen, and
        // onCreate returns without building the content below.
        if (pages == null || pages.isEmpty()) {
            startActivity(Intent(this, MainActivity::class.java))
            finish() // Close current activity
            return
        }
        // The cast checks no element types, so the set is passed on as it is.
        @Suppress("UNCHECKED_CAST")
        setContent { OnBoardingContent(this, pages as Set<OnboardingStep>?) }

        ShopUtils.launchCoroutine(
            viewModel.snackbarManager.events(),
            this,
            {}
        )
        val resId = 0
        val onBoardingCallback = OnBoardingCallback(this, resId)
        // Runs on every creation with a non-empty step set, including recreation after a
        // configuration change.
        signInHandler
            .launchLogin(
                this,
                null,
                onBoardingCallback
            )
        AppDeepLinkHandler.handleDeepLinkIntent(
            this, this.intent, saleViewModelProvider,
            ""
        )
        val listener = viewModel.configViewModelDelegate.initState()
        @Suppress("UNCHECKED_CAST")
        val analyticsSession = ConfigStateListener { analyticsSession(it as Result<AppConfig>, this) }
        // Collection runs in lifecycleScope and is cancelled when the activity is destroyed.
        lifecycleScope.launch { launchCollectCoroutine(this@OnBoardingActivity, listener, analyticsSession) }
    }

    override fun onResume() {
        super.onResume()
        ConstantsHolder.defaultInstance.log(*arrayOfNulls<Any>(0))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Uses the intent argument because onNewIntent does not replace the one returned by
        // this.intent.
        AppDeepLinkHandler.handleDeepLinkIntent(
            this, intent, saleViewModelProvider,
            ""
        )
    }

    companion object {
        const val defaultIndex = 0
    }
}
