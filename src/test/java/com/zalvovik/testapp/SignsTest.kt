package com.zalvovik.testapp

import com.google.firebase.firestore.FirebaseFirestore
import com.zalvovik.testapp.ui.signs.SignsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Road signs from the home tab: the class's categories with their signs, and a free sign's page, and a locked one's sale page. */
@RunWith(RobolectricTestRunner::class)
class SignsTest {
    @Test fun theSignsTileListsTheCategoriesWithTheirSignsAndOpensASign() {
        val main = AppStarter.startToMain()
        AppStarter.home(main).viewDataBinding.signsContainer.performClick()
        val signs = AppStarter.follow(main)
        assertTrue(signs.javaClass.name, signs is SignsActivity)
        val text = AppStarter.screenText(signs)
        // The list's title bar names it.
        assertTrue(text.toString(), "Road signs" in text)
        assertTrue(text.toString(), text.containsAll(listOf("Regulatory signs", "Stop and give way", "Give way to traffic on the major road", "Warning signs", "Roundabout ahead")))
        assertTrue(text.indexOf("Stop and give way") < text.indexOf("Warning signs") && text.indexOf("Warning signs") < text.indexOf("Roundabout ahead"))
        // A sign that the class doesn't mark free needs premium: a tap opens the sale page.
        AppStarter.click(signs, "Roundabout ahead")
        assertTrue(AppStarter.screenText(signs).toString(), "• Learn the road signs" in AppStarter.screenText(signs))
        AppStarter.click(signs, "close")
        AppStarter.click(signs, "Stop and give way")
        assertTrue(AppStarter.screenText(signs).toString(), "Red octagon: stop at the line and give way." in AppStarter.screenText(signs))
        // Its image opens in the image dialog.
        AppStarter.click(signs, "Stop sign")
        assertTrue((signs as SignsActivity).supportFragmentManager.findFragmentByTag("ImageSelectDialog") != null)
        // With no copyright text for the image only its Close button shows, and it closes the dialog.
        assertEquals(listOf("Close"), AppStarter.screenText(signs).filter { it == "Close" || it == "Copyright" })
        (signs.supportFragmentManager.findFragmentByTag("ImageSelectDialog") as androidx.fragment.app.DialogFragment).requireView()
            .findViewById<android.view.View>(R.id.secondary_button)!!.performClick()
        AppStarter.idle()
        assertTrue(signs.supportFragmentManager.findFragmentByTag("ImageSelectDialog") == null)
        // Next shows the next sign (here marked free for the class), Previous the one before.
        val giveWay = FirebaseFirestore.getInstance().document("signs/s-give-way")
        giveWay.update("classes.b", "free")
        try {
            AppStarter.idle()
            AppStarter.click(signs, "Next")
        } finally {
            giveWay.update("classes.b", true)
        }
        assertTrue(AppStarter.screenText(signs).toString(), "Inverted red triangle with a give-way line." in AppStarter.screenText(signs))
        // The next one needs premium: Next opens the sale page, not its page.
        AppStarter.click(signs, "Next")
        assertTrue(AppStarter.screenText(signs).toString(), "• Learn the road signs" in AppStarter.screenText(signs))
        AppStarter.click(signs, "close")
        assertTrue(AppStarter.screenText(signs).toString(), "Inverted red triangle with a give-way line." in AppStarter.screenText(signs))
        AppStarter.click(signs, "Previous")
        assertTrue(AppStarter.screenText(signs).toString(), "Red octagon: stop at the line and give way." in AppStarter.screenText(signs))
        // Its back button returns to the list.
        AppStarter.click(signs, "Back")
        assertTrue(AppStarter.screenText(signs).toString(), "Roundabout ahead" in AppStarter.screenText(signs))
        assertTrue(!signs.isFinishing)
    }
}
