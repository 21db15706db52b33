/*
 * Keeps the system splash screen up while it works out which onboarding screens come before the
 * main screen, then passes that ordered set to openNextScreen. The splash is installed before
 * super.onCreate, and a lifecycle coroutine awaits resolveStartSteps. That method reads the client
 * class config, premium status, sale offer and onboarding page from SplashViewModel.
 */
package com.zalvovik.testapp.ui.splash

import app.analytics.AnalyticsTracker
import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import catalog.ClientClasses
import dagger.hilt.android.AndroidEntryPoint
import app.result.dataOrNull
import java.util.LinkedHashSet
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import app.logging.Logger
import app.di.HiltActivity
import app.onboarding.OnboardingStep
import app.result.Loading
import app.result.Success
import app.splash2.SplashViewModel
import splash.openNextScreen

/**
 * Splash [Activity] used at the start of the applications
 */
@AndroidEntryPoint
class SplashActivity : HiltActivity() {

    @Inject
    internal lateinit var analyticsService: AnalyticsTracker

    private val viewModel: SplashViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        // This class never lets the condition turn false, so the splash stays up while this
        // activity is shown.
        splashScreen.setKeepOnScreenCondition { true }
        lifecycleScope.launch {
            openNextScreen(this@SplashActivity, resolveStartSteps())
        }
    }

    /**
     * Collects the screens to show before the main screen; empty when none are needed
     */
    suspend fun resolveStartSteps(): Set<OnboardingStep> {
        var skip = false
        // LinkedHashSet keeps insertion order: a selector first, then Sale, then OnBoarding.
        val steps = LinkedHashSet<OnboardingStep>()
        // Waits for the first non-Loading value. If dataOrNull gives null, onboarding counts as
        // not complete and the locale count as 0.
        val config = viewModel.configViewModelDelegate.clientClassConfig().first { it !is Loading }.dataOrNull()
        Logger.log()
        skip = config?.onBoardingComplete ?: false
        if (skip) {
            return emptySet()
        }
        if (viewModel.configViewModelDelegate.isClassSelectionRequired()) {
            steps.add(OnboardingStep.ClassAndLanguageSelector)
        } else {
            // Example: a class with 3 supported locales adds LanguageSelector; a class with 1, or
            // an unknown class, adds nothing.
            val languageCount = ClientClasses.byKey[config?.classId ?: ""]?.supportedLocales?.size ?: 0
            if (languageCount > 1) {
                steps.add(OnboardingStep.LanguageSelector)
            }
        }
        val isPremium = viewModel.billingViewModelDelegate.isPremium().first()
        Logger.log()
        if (isPremium != true) {
            // Waits at most 8000 ms for the offer. On timeout the pair becomes no page plus the
            // remote config's androidShowOnBoarding flag.
            var offer = withTimeoutOrNull(8000L) { viewModel.saleOffer() }
            if (offer == null) {
                viewModel.remoteConfigService.configState.value.androidShowOnBoarding
                Logger.log()
            }
            if (offer == null) {
                offer = Pair(null, viewModel.remoteConfigService.configState.value.androidShowOnBoarding)
            }
            var page = offer.first
            if (!offer.second) {
                return steps
            }
            steps.add(OnboardingStep.Sale)
            // With no page from the offer, the first non-Loading onboarding page fills it in;
            // anything but Success leaves it null, and then OnBoarding is not added.
            if (page == null) {
                val pageResult = viewModel.configViewModelDelegate.onBoardingPage().first { it !is Loading }
                page = if (pageResult is Success<*>) {
                    Logger.log()
                    pageResult.value
                } else {
                    Logger.log()
                    null
                }
            }
            if (page != null) {
                steps.add(OnboardingStep.OnBoarding)
            }
            return steps
        }
        if (skip) {
            return emptySet()
        }
        // Premium users wait for the first non-Loading refresh value, and any exception is caught.
        // They always get an empty set.
        runCatching {
            viewModel.refreshUseCase.collectRequest(Unit).first { it !is Loading }
        }
        return emptySet()
    }

}
