package com.zalvovik.testapp

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.home.ui.HomeFragmentAction
import com.zalvovik.testapp.ui.MainActivity
import com.zalvovik.testapp.ui.onboarding.OnBoardingActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app starts as Android starts it: TestApp, then the launcher, which opens the next screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test fun aNewUserGoesThroughOnboardingToTheMainScreenAndNextTimeStraightThere() {
        val onboarding = AppStarter.start()
        assertTrue(onboarding.javaClass.name, onboarding is OnBoardingActivity)
        // A non-premium user of the one class gets the intro page, then the sale page; closing it
        // ends onboarding.
        assertTrue(AppStarter.screenText(onboarding).toString(), "Welcome" in AppStarter.screenText(onboarding))
        AppStarter.click(onboarding, "Next")
        AppStarter.click(onboarding, "close")
        val main = AppStarter.follow(onboarding)
        assertTrue(main.javaClass.name, main is MainActivity)
        // Each bottom tab hosts its own navigation graph, opened on its start screen.
        val tabs = (main as MainActivity).findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        for ((tab, screen) in listOf(R.id.contactFragment to "ProgressFragment", R.id.settingsFragment to "SettingsContainerFragment", R.id.mainFragment to "HomeFragment")) {
            tabs.selectedItemId = tab
            AppStarter.idle()
            val host = main.supportFragmentManager.fragments.single { it.isVisible }
            assertEquals(screen, host.childFragmentManager.primaryNavigationFragment?.javaClass?.simpleName)
        }

        val again = AppStarter.start()
        assertTrue(again.javaClass.name, again is MainActivity)
    }

    /** The Compose node on [activity]'s screen whose text or content description is [label]. */
    private fun node(activity: Activity, label: String): SemanticsNode {
        fun find(n: SemanticsNode): List<SemanticsNode> = (if (label in (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (n.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())) listOf(n) else emptyList()) + n.children.flatMap(::find)
        fun find(v: View): List<SemanticsNode> = if (v is ViewRootForTest) find(v.semanticsOwner.unmergedRootSemanticsNode)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { find(g.getChildAt(it)) } } ?: emptyList()
        return find(activity.window.decorView).first()
    }

    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @Test fun theOnboardingTopBarCoversNoPage() {
        val onboarding = AppStarter.start()
        // The intro page's title shows below the top bar.
        val bar = TopAppBarDefaults.TopAppBarExpandedHeight.value * onboarding.resources.displayMetrics.density
        assertTrue(node(onboarding, "Welcome").boundsInWindow.top >= bar)
        // The sale page's close button takes the user's tap, which ends onboarding.
        AppStarter.click(onboarding, "Next")
        val close = node(onboarding, "close").boundsInWindow.center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            onboarding.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, close.x, close.y, 0))
        val main = AppStarter.follow(onboarding)
        assertTrue(main.javaClass.name, main is MainActivity)
    }

    @Test fun theHomeHeaderOpensTheClassAndLanguagePageAndTheChoiceGoesBackToTheMainScreen() {
        // The English copy of a subtopic tells itself from the base document (put back at the end: the store is the process's).
        val subtopic = FirebaseFirestore.getInstance().document("locales/en/subtopics/st1")
        subtopic.update("title", "Moving off (English)")
        try {
            val main = AppStarter.startToMain()
            HomeFragmentAction(AppStarter.home(main), 1).invoke()
            val selection = AppStarter.follow(main)
            assertTrue(selection.javaClass.name, selection is OnBoardingActivity)
            // The class item: its title, code and description.
            assertTrue(AppStarter.screenText(selection).toString(), listOf("🚗 Car", "B", "Car theory test").all { it in AppStarter.screenText(selection) })
            AppStarter.click(selection, "🚗 Car")
            AppStarter.click(selection, "Continue")
            val back = AppStarter.follow(selection)
            assertTrue(back.javaClass.name, back is MainActivity)
            // The content now comes from the chosen locale's documents.
            AppStarter.home(back as MainActivity).viewDataBinding.theoryCourseContainer.performClick()
            val course = AppStarter.follow(back)
            assertTrue(AppStarter.screenText(course).toString(), "Moving off (English)" in AppStarter.screenText(course))
            // The chosen class keeps its onboarding flag, so the next start skips onboarding.
            assertTrue(AppStarter.start() is MainActivity)
        } finally {
            subtopic.update("title", "Moving off")
        }
    }
}
