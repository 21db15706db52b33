/*
 * Checks that values written with AppStarter.useRemoteConfig change what the app shows: the number
 * of free course subtopics at start, the sale offered during onboarding, and a fresh fetch after a
 * stale-config push. Each test writes one settings line, drives the app through AppStarter and
 * reads the screen text. The line must be written before the fetch that should pick it up: before
 * the start in the first two tests, and before the push in the third. The @After hook restores the
 * defaults for later tests.
 */
package com.zalvovik.testapp

import android.app.Activity
import com.zalvovik.testapp.ui.MainActivity
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.google.firebase.messaging.RemoteMessage
import com.zalvovik.testapp.firebase.KnowfastFirebaseMessageService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Values set in the remote-config settings reach the running program: at the start, and after a push marks the config stale. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {
    // A third free course subtopic: "Fuel economy", locked with the default 2.
    private fun setThreeFreeSubtopics() = AppStarter.useRemoteConfig("numberOfFreeVideoCourseSubjects=3")

    /**
     * Opens the theory course from the home tab and taps its third subtopic; a locked one would
     * open the sale page, whose bullet must be absent, while "Start quiz" shows the subtopic
     * itself opened.
     */
    private fun assertTheThirdSubtopicOpens(main: MainActivity) {
        AppStarter.home(main).viewDataBinding.theoryCourseContainer.performClick()
        val course: Activity = AppStarter.follow(main)
        AppStarter.click(course, "Fuel economy")
        val text = AppStarter.screenText(course)
        assertFalse(text.toString(), "• Learn the road signs" in text)
        assertTrue(text.toString(), "Start quiz" in text)
    }

    /**
     * The settings path is a process-wide system property, so it must be cleared and fetched again
     * after each test.
     */
    @After fun readTheDefaultsAgain() = AppStarter.remoteConfigDefaults()

    @Test fun theFreeCourseSubtopicCountComesFromTheRemoteConfigSettings() {
        setThreeFreeSubtopics()
        assertTheThirdSubtopicOpens(AppStarter.startToMain())
    }

    @Test fun theSaleSetInTheSettingsIsOfferedToANewUser() {
        // A sale for class key "b" with only a default-locale title and one text; both must reach
        // the page after "Next".
        AppStarter.useRemoteConfig("saleSetupJson={\"b\":{\"locales\":{\"default\":{\"saleTitle\":\"Spring sale\",\"saleTexts\":[\"Half price\"]}}}}")
        val onboarding = AppStarter.start()
        AppStarter.click(onboarding, "Next")
        val text = AppStarter.screenText(onboarding)
        assertTrue(text.toString(), "Spring sale" in text && "Half price" in text)
    }

    @Test fun aPushMarkingTheConfigStaleFetchesItAfresh() {
        val main = AppStarter.startToMain()
        // Written only after the main screen is up, so the count can change only through the fetch
        // that the push starts.
        setThreeFreeSubtopics()
        val service = Robolectric.buildService(KnowfastFirebaseMessageService::class.java).create().get()
        // The data pair marks the config stale.
        service.onMessageReceived(RemoteMessage.Builder("config@fcm").addData("REMOTE_CONFIG_STATE", "STALE").build())
        AppStarter.idle()
        // The mark was set and, once the fresh values were fetched, cleared.
        val stale = runBlocking { service.preferenceStore.preferences.first()[booleanPreferencesKey("remote_config_stale")] }
        // assertEquals with false, not assertFalse: a null result, meaning the key was never
        // written, also fails.
        assertEquals(false, stale)
        // The same main screen started earlier, now showing the refetched count.
        assertTheThirdSubtopicOpens(main)
    }
}
