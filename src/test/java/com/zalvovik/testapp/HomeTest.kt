/*
 * Checks the home tab after AppStarter.startToMain, mostly through the home fragment's binding or
 * the screen's visible text. The first test looks for the tiles and the card, dismisses the card
 * through its confirmation dialog, then taps each tile and reads the activity it started. The
 * other tests check the premium card's texts, that every visible button has a label, and that the
 * update banner's layouts stay gone.
 */
package com.zalvovik.testapp

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.zalvovik.testapp.ui.casestudies.CaseStudiesActivity
import com.zalvovik.testapp.ui.course.CourseActivity
import com.zalvovik.testapp.ui.hazardperceptiontests.JalleRoActivity
import com.zalvovik.testapp.ui.quiz.QuizActivity
import com.zalvovik.testapp.ui.signs.SignsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The home tab from the start: the class's tiles, a dismissable card, and each tile's section. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Test fun theHomeTabShowsTheTilesAndACardStaysDismissedAndEachTileOpensItsSection() {
        val main = AppStarter.startToMain()
        val binding = AppStarter.home(main).viewDataBinding
        val text = AppStarter.screenText(main)
        // The text is read once, before any click, so these tile checks and the card check below
        // see the screen as it first showed.
        for (tile in listOf("Theory course", "Case studies", "Hazard perception", "Road signs")) assertTrue(text.toString(), tile in text)
        // The loading indicator goes once the courses' status is in.
        assertEquals(View.GONE, binding.loadingIndicator.visibility)

        assertTrue("Ready for your test?" in text)
        // This tap only asks for confirmation; the card stays until the dialog's positive button
        // is clicked.
        AppStarter.click(main, "close")
        // The card goes once the user confirms.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppStarter.idle()
        assertFalse("Ready for your test?" in AppStarter.screenText(main))
        // Checked again on the screen AppStarter.start() gives, so the dismissal must outlast this
        // activity.
        assertFalse("Ready for your test?" in AppStarter.screenText(AppStarter.start()))

        for ((tile, screen) in listOf(binding.theoryCourseContainer to CourseActivity::class.java, binding.signsContainer to SignsActivity::class.java,
            binding.jalleRoContainer to JalleRoActivity::class.java, binding.caseStudiesContainer to CaseStudiesActivity::class.java,
            binding.testCountText to QuizActivity::class.java)) {
            assertEquals(View.VISIBLE, tile.visibility)
            tile.performClick()
            AppStarter.idle()
            // Robolectric's nextStartedActivity takes each intent off its queue, so each pass
            // reads only what its own tile started; a null there fails and names the expected
            // class.
            assertEquals(screen.name, shadowOf(main).nextStartedActivity?.component?.className)
        }
    }

    @Test fun withNoRemoteSaleThePremiumCardShowsTheBuiltInPriceAndButton() {
        val binding = AppStarter.home(AppStarter.startToMain()).viewDataBinding
        assertEquals("Price Annual – Driving Theory", binding.premiumPriceText.text.toString())
        assertEquals("Get Premium", binding.buyPremiumButton.text.toString())
    }

    @Test fun theHomeTabShowsNoButtonWithoutALabel() {
        val home = AppStarter.home(AppStarter.startToMain()).requireView()
        // A view that is not VISIBLE drops its whole subtree, and the walk does not look inside a
        // Button.
        fun buttons(v: View): List<Button> = if (v.visibility != View.VISIBLE) emptyList() else if (v is Button) listOf(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { buttons(g.getChildAt(it)) } } ?: emptyList()
        assertTrue(buttons(home).isNotEmpty())
        // Listing the blank buttons' ids makes a failure name them; the check above keeps an empty
        // tree from passing.
        assertEquals(emptyList<Int>(), buttons(home).filter { it.text.isBlank() }.map { it.id })
    }

    @Test fun withNoUpdateTheUpdateBannerShowsNoneOfItsLayouts() {
        val binding = AppStarter.home(AppStarter.startToMain()).viewDataBinding
        // Each layout must be GONE, so INVISIBLE fails.
        for (layout in listOf(binding.contentLayout, binding.bottomLayout, binding.emailLayout)) assertEquals(View.GONE, layout.visibility)
    }
}
