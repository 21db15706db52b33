package com.zalvovik.testapp

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsTracker
import app.di.AppComponent
import app.ui3.FlagCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The answer to the tracking consent question, as its agree / disagree callback hands it to the app's tracker: the
 * choice is kept and passed on to the analytics SDKs, and agreeing starts the attribution SDK, whose install
 * attribution is logged.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentTest {
    @Test fun theConsentChoiceIsKeptAndPassedOnAndTheInstallAttributionIsLogged() {
        AppStarter.startToMain()
        val app = ApplicationProvider.getApplicationContext<TestApp>()
        val component = app.generatedComponent() as AppComponent
        val tracker = component.eventTracker.get() as AnalyticsTracker
        val preferences = component.preferences()
        val facebook = app.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
        FlagCallback(0, tracker, false).invoke(true)
        assertEquals(true, AppStarter.settled(true) { preferences.getBoolean("ko_attribution_logged", false) })
        assertEquals(listOf(true, false), listOf(preferences.getBoolean("tracking_authorized", false), facebook.getBoolean("limitEventUsage", true)))

        FlagCallback(0, tracker, false).invoke(false)
        assertEquals(false, AppStarter.settled(false) { preferences.getBoolean("tracking_authorized", true) })
        assertEquals(true, facebook.getBoolean("limitEventUsage", false))
    }
}
