package com.zalvovik.testapp

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.pm.PackageManager
import app.config4.ClientClassConfig
import app.result.Result
import app.result.dataOrNull
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.minus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import raldarel.RaldaRelQuizBuilder

/**
 * The notification permission prompt (remote config's default method: before the fail quiz): once
 * the home shows a revision quiz, it asks for notifications, and the answer is kept in the class data.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationPromptTest {
    @Test fun theHomeAsksForNotificationsWithTheRevisionQuizAndKeepsADenial() {
        val main = AppStarter.startToMain()
        val home = AppStarter.home(main)
        val today = RaldaRelQuizBuilder.computeCutoff(null)
        val yesterday = today.minus(1, DateTimeUnit.DAY).toString()
        FirebaseFirestore.getInstance().document("users/${FirebaseAuth.getInstance().currentUser!!.uid}/classes/b/results/$yesterday")
            .set(mapOf("collectedFor" to yesterday, "questions" to mapOf("fail" to listOf("q1"), "failQuiz" to listOf("q1"))))
        AppStarter.idle()
        fun classData() = ((home.viewModel.dataRepository.cacheState().value as Result<*>).dataOrNull() as ClientClassConfig).values
        // The day a revision quiz was first and last shown.
        assertEquals(today.toString(), classData()["last_daily_fail_quiz_date"])
        assertEquals(today.toString(), classData()["first_daily_fail_quiz_date"])
        // The prompt checks when the home opens: at the next start it asks.
        val next = AppStarter.start()
        val text = AppStarter.screenText(next)
        assertTrue(text.toString(), "Notifications" in text && "Yesterday's mistakes" in text)
        assertNotNull(classData()["notification_permission_shown_time"])

        AppStarter.click(next, "Turn on")
        val request = shadowOf(next).lastRequestedPermission
        assertEquals(listOf(POST_NOTIFICATIONS), request.requestedPermissions.toList())
        next.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        AppStarter.idle()
        assertNotNull(classData().toString(), classData()["notification_permission_last_deny_time"])
    }
}
