package com.zalvovik.testapp

import com.zalvovik.testapp.ui.onboarding.OnBoardingActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app starts as Android starts it: TestApp, then the launcher, which opens the next screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test fun aNewUserGoesFromTheSplashScreenToOnboarding() {
        val screen = AppStarter.start()
        assertTrue(screen.javaClass.name, screen is OnBoardingActivity)
    }
}
