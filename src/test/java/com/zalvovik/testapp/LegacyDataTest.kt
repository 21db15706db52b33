package com.zalvovik.testapp

import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.config.GetClientConfigUseCase
import app.config4.ClientQuery
import app.di.AppComponent
import app.result.Success
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An install of the old app: its preferences hold a premium flag and a restored purchase when the app first starts. */
class LegacyInstallApp : TestApp() {
    override fun onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("is_premium", true).putString("restored_purchase", "[]").commit()
        super.onCreate()
    }
}

/** The old app's preferences are read through the app's DataStore under their current names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LegacyInstallApp::class)
class LegacyDataTest {
    @Test fun oldPreferencesAreReadUnderTheirNewKeys() {
        AppStarter.start()
        val component = ApplicationProvider.getApplicationContext<TestApp>().generatedComponent() as AppComponent
        val config = ((component.getClientConfigUseCase.get() as GetClientConfigUseCase).state.value as Success<*>).value as ClientQuery
        assertEquals(mapOf("user_is_premium_legacy" to true, "restored_purchases_json" to "[]"), config.featureFlags)
    }
}
