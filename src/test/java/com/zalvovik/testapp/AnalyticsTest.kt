package com.zalvovik.testapp

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.measurement.AppMeasurementService
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The screens of a new user's start log their views and events through Firebase Analytics, which keeps them in its
 * own database. Analytics is the process's: this test runs in a JVM of its own (pom.xml), so its app is the first.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    @Test fun theStartsScreensAndEventsAreRecordedByAnalytics() {
        // Robolectric binds a service only to a binder the test gives it: the measurement service of the manifest.
        val app = ApplicationProvider.getApplicationContext<TestApp>()
        val intent = Intent("com.google.android.gms.measurement.START").setClass(app, AppMeasurementService::class.java)
        val binder = Robolectric.buildService(AppMeasurementService::class.java, intent).create().get().onBind(intent)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AppMeasurementService::class.java), binder)
        // Android grants the manifest's normal permissions at install; Robolectric when told.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)

        AppStarter.startToMain()
        // Analytics works on threads of its own: wait until it has kept the onboarding's events and the views (_vs) of
        // the onboarding and the main screen.
        fun recorded(events: List<String>) = events.containsAll(listOf("onboarding_seen", "sale_screen_open")) && events.count { it == "_vs" } >= 2
        var events = emptyList<String>()
        repeat(300) {
            if (!recorded(events)) {
                AppStarter.idle()
                val database = app.getDatabasePath("google_app_measurement.db")
                if (database.exists()) SQLiteDatabase.openDatabase(database.path, null, SQLiteDatabase.OPEN_READONLY).use {
                    events = it.rawQuery("select name from raw_events", null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
                }
            }
        }
        assertTrue(events.toString(), recorded(events))
    }
}
