package com.zalvovik.testapp

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A value set in the remote-config settings reaches the running program: a third free course subtopic opens. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {
    @Test fun theFreeCourseSubtopicCountComesFromTheRemoteConfigSettings() {
        val settings = File.createTempFile("remoteconfig", ".properties").apply { writeText("numberOfFreeVideoCourseSubjects=3\n") }
        System.setProperty("remoteconfig.settings", settings.path)
        try {
            val main = AppStarter.startToMain()
            AppStarter.home(main).viewDataBinding.theoryCourseContainer.performClick()
            val course = AppStarter.follow(main)
            // The third subtopic, locked with the default 2 free, now opens its lesson.
            AppStarter.click(course, "Fuel economy")
            val text = AppStarter.screenText(course)
            assertFalse(text.toString(), "• Learn the road signs" in text)
            assertTrue(text.toString(), "Start quiz" in text)
        } finally {
            // The settings are the process's: the next start reads the defaults again.
            System.clearProperty("remoteconfig.settings")
            FirebaseRemoteConfig.getInstance().fetch(0)
            FirebaseRemoteConfig.getInstance().activate()
        }
    }
}
