/*
 * Checks that the app offers Play's immediate in-app update only when Play has the version code
 * that the remote config asks for. The PlayAnswers shadow swaps AppUpdateManagerFactory.create so
 * that the app gets the FakeAppUpdateManager each test stores in PlayAnswers.play, which startWith
 * sets before the app starts. After each test the remote config defaults are read back.
 */
package com.zalvovik.testapp

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.zalvovik.testapp.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The in-app update that the remote config asks for is offered once Play has it, and offered again after the user cancels it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayAnswers::class], instrumentedPackages = ["com.google.android.play.core.appupdate"])
class UpdateTest {
    /**
     * Sets the config's wanted version code and Play's available one, then starts the app to its
     * main screen; 48 and 48 get the update offered, 48 and 49 do not.
     */
    private fun startWith(playHas: Int, configWants: Int): Pair<MainActivity, FakeAppUpdateManager> {
        AppStarter.useRemoteConfig("androidUpdateInfoJson={\"versions\":[{\"versionCode\":$configWants}]}")
        PlayAnswers.play = FakeAppUpdateManager(ApplicationProvider.getApplicationContext()).apply { setUpdateAvailable(playHas) }
        return AppStarter.startToMain() to PlayAnswers.play
    }

    @After fun readTheDefaultsAgain() = AppStarter.remoteConfigDefaults()

    @Test fun theWantedUpdateIsOfferedAndOfferedAgainAfterACancel() {
        val (main, play) = startWith(playHas = 48, configWants = 48)
        assertTrue(play.isImmediateFlowVisible)
        play.userRejectsUpdate()
        // A cancelled update flow comes back as RESULT_CANCELED under the app's init request code,
        // after which the flow shows again.
        shadowOf(main).callOnActivityResult(MainActivity.REQUEST_CODE_INIT, Activity.RESULT_CANCELED, null)
        assertTrue(play.isImmediateFlowVisible)
        // The home screen's update button offers it too.
        play.userRejectsUpdate()
        AppStarter.home(main).viewDataBinding.closeButton.performClick()
        AppStarter.idle()
        assertTrue(play.isImmediateFlowVisible)
    }

    @Test fun anUpdateNewerThanPlayHasIsNotOffered() {
        val (_, play) = startWith(playHas = 48, configWants = 49)
        assertFalse(play.isImmediateFlowVisible)
    }
}

/** Play's answers in a test: the app-update library's own fake manager. */
@Implements(AppUpdateManagerFactory::class)
class PlayAnswers {
    companion object {
        /**
         * Must be set before the app builds its update manager, or create reads an unset lateinit
         * and throws.
         */
        lateinit var play: FakeAppUpdateManager

        @Implementation @JvmStatic fun create(context: Context): AppUpdateManager = play
    }
}
