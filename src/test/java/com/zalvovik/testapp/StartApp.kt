package com.zalvovik.testapp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zalvovik.testapp.ui.MainActivity
import com.zalvovik.testapp.ui.home.HomeFragment
import com.zalvovik.testapp.ui.settings.SettingsFragment
import com.zalvovik.testapp.ui.onboarding.OnBoardingActivity
import com.zalvovik.testapp.ui.splash.SplashActivity
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * The README's start command: starts the app as Android does (TestApp, then the launcher
 * SplashActivity), follows each screen it opens, prints the text on screen and writes
 * target/start-screen.png (drawn with Robolectric's native graphics: its legacy graphics can't draw
 * Compose's vectors).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test fun start() {
        var screen = AppStarter.start()
        println("Reached: ${screen.javaClass.name}")
        AppStarter.screenText(screen).forEach { println("  $it") }
        // A new user's onboarding shows the intro page, then the sale page; closing it, as the
        // user does, opens the main screen.
        if (screen is OnBoardingActivity) {
            AppStarter.click(screen, "Next")
            AppStarter.screenText(screen).forEach { println("  $it") }
            AppStarter.click(screen, "close")
            screen = AppStarter.follow(screen)
            println("Closed the sale page. Reached: ${screen.javaClass.name}")
            AppStarter.screenText(screen).forEach { println("  $it") }
        }
        runCatching { AppStarter.screenshot(screen, File("target/start-screen.png")) }
            .onSuccess { println("Screenshot: $it") }.onFailure { println("Screenshot not drawn: $it") }
    }
}

/** Starts the app the way Android does and follows the activities it opens. */
object AppStarter {
    fun start(): Activity {
        // Frames follow the clock, so a screen's endless animation can't keep idle() busy.
        ShadowChoreographer.setPaused(true)
        // Android creates the manifest's content providers as the process starts; Robolectric only when asked.
        Robolectric.buildContentProvider(InitializationProvider::class.java).create()
        if (WorkManagerImpl.getInstance()?.applicationContext !== ApplicationProvider.getApplicationContext()) newProcessWorkManager()
        return follow(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
    }

    /** Drops the WorkManager that Robolectric keeps from an earlier test's app: a new process has none until the app asks. */
    fun newProcessWorkManager() {
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
    }

    /** Points the remote-config stand-in at settings holding [line]; the app reads them at its next fetch. */
    fun useRemoteConfig(line: String) {
        val settings = File.createTempFile("remoteconfig", ".properties").apply { writeText("$line\n") }
        System.setProperty("remoteconfig.settings", settings.path)
    }

    /** The settings are the process's: the next start reads the defaults again. */
    fun remoteConfigDefaults() {
        System.clearProperty("remoteconfig.settings")
        FirebaseRemoteConfig.getInstance().fetch(0)
        FirebaseRemoteConfig.getInstance().activate()
    }

    /** A new user's way to the main screen, as StartTest walks it: the intro page's "Next", then closing the sale page. */
    fun startToMain(): MainActivity {
        val onboarding = start()
        click(onboarding, "Next")
        click(onboarding, "close")
        // The main screen opens after the app's background work, which a busy machine may finish late.
        var main = follow(onboarding)
        repeat(20) { if (main !is MainActivity) main = follow(main) }
        return main as MainActivity
    }

    /** The screen the home tab of [main] shows. */
    fun home(main: MainActivity) =
        main.supportFragmentManager.fragments.single { it.isVisible }.childFragmentManager.primaryNavigationFragment as HomeFragment

    /** The settings screen that the settings tab of [main] shows, inside the tab's title-bar container. */
    fun settings(main: MainActivity) = main.supportFragmentManager.fragments.single { it.isVisible }.childFragmentManager
        .primaryNavigationFragment!!.childFragmentManager.fragments.single() as SettingsFragment

    /** Runs the app's work, then opens each screen that [from] (and the next one) starts; returns the last. */
    fun follow(from: Activity): Activity {
        var activity = from
        while (true) {
            idle()
            val next: Intent = shadowOf(activity).peekNextStartedActivity() ?: return activity
            shadowOf(activity).nextStartedActivity
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<out Activity>, next).setup().get()
        }
    }

    // Runs the main thread's work and lets the app's timers fire (a splash timeout is 8 s), while
    // the background threads finish theirs.
    fun idle() {
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(5)
        }
    }

    /** Runs the app's work until [value] gives [expected] (work on the app's background threads may finish late), and gives its last value. */
    fun <T> settled(expected: T, value: () -> T): T {
        var rounds = 0
        while (value() != expected && ++rounds < 20) idle()
        return value()
    }

    /** Clicks the [nth] Compose control labelled [label] (its text or content description), on the screen or a dialog over it, then runs the app's work (unless [settle] is false). */
    fun click(activity: Activity, label: String, nth: Int = 0, settle: Boolean = true) {
        fun labels(n: SemanticsNode): List<String> = (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (n.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList()) + n.children.flatMap(::labels)
        fun find(n: SemanticsNode): List<SemanticsNode> =
            if (n.config.getOrNull(SemanticsActions.OnClick) != null && label in labels(n)) listOf(n) else n.children.flatMap(::find)
        fun find(v: View): List<SemanticsNode> = when (v) {
            is ViewRootForTest -> find(v.semanticsOwner.unmergedRootSemanticsNode)
            is ViewGroup -> (0 until v.childCount).flatMap { find(v.getChildAt(it)) }
            else -> emptyList()
        }
        val node = windows(activity).flatMap(::find).getOrNull(nth) ?: error("No control \"$label\" on ${activity.javaClass.simpleName}: ${screenText(activity)}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        if (settle) idle()
    }

    fun screenText(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun node(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            n.children.forEach(::node)
        }
        fun view(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewRootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) view(v.getChildAt(i))
        }
        windows(activity).forEach(::view)
        return out
    }

    /** The activity's window and the dialog windows showing over it. */
    private fun windows(activity: Activity): List<View> =
        listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

    fun screenshot(activity: Activity, file: File): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
