/*
 * Drives the settings tab of MainActivity. The settings helper selects the tab through the bottom
 * navigation and then finds its SettingsFragment; the click helper taps a preference by key and
 * runs the app's work. The tests check that the title bar is drawn, that the subscription and
 * about entries work, and one combined path: the reviews web view, the language and other-apps
 * screens, and resetting results after a practice test. The @After hook restores the remote-config
 * defaults, since the combined test turns on the review button.
 */
package com.zalvovik.testapp

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import app.onboarding.OnboardingStep
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.zalvovik.testapp.ui.MainActivity
import com.zalvovik.testapp.ui.onboarding.OnBoardingActivity
import com.zalvovik.testapp.ui.other.WebViewDialog
import com.zalvovik.testapp.ui.quiz.QuizActivity
import com.zalvovik.testapp.ui.settings.GeneralItemListActivity
import com.zalvovik.testapp.ui.settings.SettingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The settings tab: the reviews link in the web view dialog, the language page, resetting the results, and the other apps. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @After fun readTheDefaultsAgain() = AppStarter.remoteConfigDefaults()

    /**
     * The tab must be selected, and the app idled, before AppStarter.settings can find the
     * fragment inside the visible tab.
     */
    private fun settings(main: MainActivity): SettingsFragment {
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.settingsFragment
        AppStarter.idle()
        return AppStarter.settings(main)
    }

    private fun click(settings: SettingsFragment, key: String) {
        // The !! fails at once if no preference has this key.
        settings.findPreference<Preference>(key)!!.performClick()
        AppStarter.idle()
    }

    /**
     * Draws the bar into a real bitmap so its pixels can be checked.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun theSettingsTabShowsItsTitleBar() {
        val main = AppStarter.startToMain()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.settingsFragment
        AppStarter.idle()
        // Exactly one fragment is visible: the settings tab's host.
        val tab = main.supportFragmentManager.fragments.single { it.isVisible }.requireView()
        val bar = tab.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)!!
        assertEquals("Settings", bar.title)
        // The bar draws its title: more than one colour.
        val drawn = Bitmap.createBitmap(bar.width, bar.height, Bitmap.Config.ARGB_8888).also { bar.draw(Canvas(it)) }
        // Collects every pixel and counts distinct values; a bar of one flat colour gives 1 and
        // fails.
        assertTrue(IntArray(drawn.width * drawn.height).also { drawn.getPixels(it, 0, drawn.width, 0, 0, drawn.width, drawn.height) }.distinct().size > 1)
    }

    @Test fun theSubscriptionsEntryOpensTheSalePage() {
        val main = AppStarter.startToMain()
        // The sale page is recognised by its bullet text; "close" leaves it.
        click(settings(main), "get_full_version")
        assertTrue(AppStarter.screenText(main).toString(), "• Learn the road signs" in AppStarter.screenText(main))
        AppStarter.click(main, "close")
    }

    @Test fun theAboutTheAppEntryShowsItsTextInADialog() {
        val main = AppStarter.startToMain()
        click(settings(main), "about_app")
        assertTrue(AppStarter.screenText(main).toString(), "A study app for the driving theory exam." in AppStarter.screenText(main))
    }

    @Test fun theSettingsTabOpensTheReviewsTheLanguagePageTheOtherAppsAndResetsTheResults() {
        // The review button is on in the remote config; the sample's review data has a link.
        AppStarter.useRemoteConfig("show_review_button=true")
        val main = AppStarter.startToMain()
        val settings = settings(main)
        // Opens the WebViewDialog that is found by its tag.
        click(settings, "see_reviews")
        val dialog = main.supportFragmentManager.findFragmentByTag("web_view_dialog") as WebViewDialog
        // Flattens the view tree depth first, with the root included.
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // single() fails on zero or several web views.
        val web = views(dialog.requireView()).filterIsInstance<WebView>().single()
        // The shadow records the last URL the web view loaded.
        assertEquals("http://127.0.0.1/sample/reviews.html", shadowOf(web).lastLoadedUrl)
        dialog.dismiss()

        // The language entry opens onboarding on its language page.
        for ((key, screen, pages) in listOf(Triple("language", OnBoardingActivity::class.java, setOf(OnboardingStep.LanguageSelector)),
                Triple("other_apps", GeneralItemListActivity::class.java, null))) {
            click(settings, key)
            // Taking the intent removes it, so the next round sees only its own started screen.
            val started = shadowOf(main).nextStartedActivity
            assertEquals(screen.name, started?.component?.className)
            // The language entry passes a set with only the language page; other apps passes no
            // such extra, so null is expected.
            assertEquals(pages, started.getSerializableExtra("extra_on_boarding_pages"))
        }

        // A quiz's result, then the reset after the user confirms it.
        AppStarter.home(main.also { it.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.mainFragment }).viewDataBinding.testCountText.performClick()
        val quiz = AppStarter.follow(main)
        assertTrue(quiz.javaClass.name, quiz is QuizActivity)
        AppStarter.click(quiz, "Practice test")
        AppStarter.click(quiz, "Start test")
        // Two questions: the first is answered and followed by "Next", the second by "Finish".
        for (next in listOf("Next", "Finish")) {
            // Any answer: each statement's "Yes", or the first option (after its letter).
            val text = AppStarter.screenText(quiz)
            // Each "Yes" is clicked by its index; otherwise the label right after "A" in the
            // screen text is taken.
            if ("Yes" in text) repeat(text.count { it == "Yes" }) { AppStarter.click(quiz, "Yes", it) }
            else AppStarter.click(quiz, text[text.indexOf("A") + 1])
            AppStarter.click(quiz, next)
        }
        AppStarter.click(quiz, "Back")
        val results = FirebaseFirestore.getInstance().collection("users/${FirebaseAuth.getInstance().currentUser!!.uid}/classes/b/results/quiz/quizzes")
        // The finished test must have saved at least one quiz result before the reset.
        assertTrue(results.get().result.size() > 0)
        // Reset shows a confirmation dialog, whose positive button confirms it.
        click(settings(main), "reset_stats")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The reset runs in the background, over every feature's results.
        repeat(20) { if (results.get().result.size() > 0) AppStarter.idle() }
        // At most 20 idle rounds have run; the results must now be empty.
        assertEquals(0, results.get().result.size())
    }
}
