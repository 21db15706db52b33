package com.zalvovik.testapp

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.zalvovik.testapp.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A promo-code link opens the claim dialog over the main screen; a user who has not signed in can't apply the code, a
 * signed-in one links it to the account, and a code linked to another account or unknown is refused.
 */
@RunWith(RobolectricTestRunner::class)
class PromoLinkTest {
    @Test fun aPromoCodeLinkOpensItsClaimDialog() {
        val code = FirebaseFirestore.getInstance().document("promoCodes/SPRING")
        code.set(mapOf("createdAt" to 1L))
        val opened = mutableListOf<Activity>()
        try {
            AppStarter.startToMain()
            fun open(link: String) = AppStarter.follow(Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()).also { opened += it }
            val main = open("https://127.0.0.1/claim/SPRING")
            assertTrue(AppStarter.screenText(main).toString(), AppStarter.screenText(main).containsAll(listOf("SPRING", "Apply")))
            // The user the app signed in at start is anonymous: the code stays unclaimed.
            AppStarter.click(main, "Apply")
            var user: String? = "unread"
            code.get().addOnSuccessListener { user = it.getString("user") }
            AppStarter.idle()
            assertEquals(null, user)

            // Signed in with an email account (the Auth stand-in's own call, as a login would), the user links it.
            val auth = FirebaseAuth.getInstance()
            auth.signInWithCredential(EmailAuthProvider.getCredential("driver@example.com", "secret"))
            AppStarter.idle()
            AppStarter.click(main, "Apply")
            code.get().addOnSuccessListener { user = it.getString("user") }
            AppStarter.idle()
            assertEquals(auth.currentUser!!.uid, user)
            assertTrue(AppStarter.screenText(main).toString(), "The promo code is linked to your account" in AppStarter.screenText(main))

            FirebaseFirestore.getInstance().document("promoCodes/SUMMER").set(mapOf("user" to "another-uid"))
            assertTrue("This promo code is linked to another account" in AppStarter.screenText(open("https://claim/SUMMER")))
            assertTrue("This promo code is not valid" in AppStarter.screenText(open("https://claim/WINTER")))
        } finally {
            // Closed as the dialog's own close does (its view goes), so that no listener of this app outlives the test.
            for (activity in opened) activity.findViewById<ViewGroup>(android.R.id.content)!!.run { removeView(findViewWithTag<View>("PromoCodeClaimDialog")) }
            AppStarter.idle()
            code.delete()
            FirebaseFirestore.getInstance().document("promoCodes/SUMMER").delete()
            FirebaseAuth.getInstance().signOut()
        }
    }

    @Test fun anUnlinkedCodesDialogClosesAfterTheUserConfirms() {
        val code = FirebaseFirestore.getInstance().document("promoCodes/AUTUMN")
        code.set(mapOf("createdAt" to 1L))
        var main: Activity? = null
        try {
            AppStarter.startToMain()
            main = AppStarter.follow(Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://claim/AUTUMN"))).setup().get())
            // The code is not linked yet: closing asks first, and the dialog goes once the user confirms.
            AppStarter.click(main, "Close")
            assertTrue(AppStarter.screenText(main).toString(), "Are you sure?" in AppStarter.screenText(main))
            AppStarter.click(main, "Close", 1)
            assertTrue(AppStarter.screenText(main).toString(), "AUTUMN" !in AppStarter.screenText(main))
        } finally {
            main?.findViewById<ViewGroup>(android.R.id.content)?.run { removeView(findViewWithTag<View>("PromoCodeClaimDialog")) }
            AppStarter.idle()
            code.delete()
            FirebaseAuth.getInstance().signOut()
        }
    }
}
