package com.zalvovik.testapp

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.activity.ComponentDialog
import androidx.media3.ui.PlayerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.zalvovik.testapp.ui.hazardperceptiontests.JalleRoActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A hazard test from the home tab: the taps during the clip, the score the first scoring tap earns, stored and listed. */
@RunWith(RobolectricTestRunner::class)
class HazardTest {
    private fun playerView(v: View): PlayerView? =
        v as? PlayerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { playerView(g.getChildAt(it)) } }

    // The clip's tap area: the one clickable with no text or description. The sample clip can't be
    // fetched, so the player is moved to the tap's time, and the screen shows what the tap earned.
    private fun tapAt(screen: JalleRoActivity, millis: Long): List<String> {
        playerView(screen.window.decorView)!!.player!!.seekTo(millis)
        fun area(n: SemanticsNode): List<SemanticsNode> = (if (n.config.getOrNull(SemanticsActions.OnClick) != null && n.children.isEmpty() &&
            n.config.getOrNull(SemanticsProperties.Text) == null && n.config.getOrNull(SemanticsProperties.ContentDescription) == null) listOf(n) else emptyList()) + n.children.flatMap(::area)
        fun find(v: View): List<SemanticsNode> = when (v) {
            is ViewRootForTest -> area(v.semanticsOwner.unmergedRootSemanticsNode)
            is ViewGroup -> (0 until v.childCount).flatMap { find(v.getChildAt(it)) }
            else -> emptyList()
        }
        find(screen.window.decorView).single().config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        return AppStarter.screenText(screen)
    }

    @Test fun onlyTheFirstScoringTapCountsAndItsScoreIsStoredAndListed() {
        val main = AppStarter.startToMain()
        AppStarter.home(main).viewDataBinding.jalleRoContainer.performClick()
        val screen = AppStarter.follow(main) as JalleRoActivity
        // The sample clip's hazard runs from 30 s to 35 s; the list holds the one free clip.
        AppStarter.click(screen, "Clip 1: Parked cars")
        assertFalse(tapAt(screen, 10_000).any { it.startsWith("Score") })
        assertTrue("Score: 4" in tapAt(screen, 31_000))
        assertFalse("Score: 5" in tapAt(screen, 30_100))
        AppStarter.click(screen, "Skip")
        // The hazard feature has no result path id (Feature.configId), so the path has an empty segment.
        val results = FirebaseFirestore.getInstance().collection("users/${FirebaseAuth.getInstance().currentUser!!.uid}/classes/b/results/hazardPerception/hazardPerceptionTests")
        val scored = (results.document("hpt1").get().result.get("validResults") as List<*>).single() as Map<*, *>
        assertEquals(scored.toString(), listOf(4, 1000), listOf(scored["score"], scored["intervalMillis"]).map { (it as Number).toInt() })
        screen.onBackPressedDispatcher.onBackPressed()
        AppStarter.idle()
        assertTrue(AppStarter.screenText(screen).toString(), "Score: 4 / 5" in AppStarter.screenText(screen))
        // A passed test asks before it starts again; Restart opens it (the list goes).
        AppStarter.click(screen, "Clip 1: Parked cars")
        AppStarter.click(screen, "Restart")
        assertFalse(AppStarter.screenText(screen).toString(), "Score: 4 / 5" in AppStarter.screenText(screen))
    }

    @Test fun backOnTheEndTestDialogGoesOnWithTheClip() {
        val main = AppStarter.startToMain()
        AppStarter.home(main).viewDataBinding.jalleRoContainer.performClick()
        val screen = AppStarter.follow(main) as JalleRoActivity
        AppStarter.click(screen, "Clip 1: Parked cars")
        val player = playerView(screen.window.decorView)!!.player!!
        // Close pauses the clip and asks; back on that question goes on with the clip, as Cancel does.
        AppStarter.click(screen, "Close")
        assertFalse(player.playWhenReady)
        (ShadowDialog.getLatestDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed()
        AppStarter.idle()
        assertTrue(player.playWhenReady)
    }
}
