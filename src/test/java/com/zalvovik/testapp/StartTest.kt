package com.zalvovik.testapp

import com.zalvovik.testapp.ui.MainActivity
import com.zalvovik.testapp.ui.onboarding.OnBoardingActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app starts as Android starts it: TestApp, then the launcher, which opens the next screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test fun aNewUserGoesThroughOnboardingToTheMainScreenAndNextTimeStraightThere() {
        val onboarding = AppStarter.start()
        assertTrue(onboarding.javaClass.name, onboarding is OnBoardingActivity)
        // A non-premium user of the one class gets the sale page; closing it ends onboarding.
        AppStarter.click(onboarding, "close")
        val main = AppStarter.follow(onboarding)
        assertTrue(main.javaClass.name, main is MainActivity)

        val again = AppStarter.start()
        assertTrue(again.javaClass.name, again is MainActivity)
    }
}
