package com.zalvovik.testapp

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.media3.common.Player
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.player.VideoCacheRepository
import com.zalvovik.testapp.ui.course.CourseActivity
import com.zalvovik.testapp.ui.dialogs.VideoPlayerDialog
import com.zalvovik.testapp.ui.other.VideoPlayerActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.ByteBuffer
import java.time.Duration

/**
 * A lesson's video plays from the app's disk cache, with no server: a file on this machine, cached under the
 * lesson's address as a first play would leave it. Robolectric has no video decoder, so the player runs on its clock.
 */
@RunWith(RobolectricTestRunner::class)
class VideoTest {
    private val lesson = "http://127.0.0.1/sample/st1.mp4"

    @Test fun aCourseLessonPlaysInThePlayerDialogWithItsControlsAndClosesAtItsEnd() {
        val main = AppStarter.startToMain()
        AppStarter.home(main).viewDataBinding.theoryCourseContainer.performClick()
        val course = AppStarter.follow(main) as CourseActivity
        AppStarter.click(course, "Moving off")
        cacheLesson(seconds = 45)
        AppStarter.click(course, "Watch video")
        val dialog = course.supportFragmentManager.findFragmentByTag("video_player_dialog") as VideoPlayerDialog
        val player = playing { dialog.videoPlayerHandler.player }
        assertEquals(45_000, player.duration)
        assertTrue("${player.currentPosition}", player.currentPosition < 45_000)
        // The close button follows the player's controls, which a tap on the video shows (unanimated: Robolectric's frames don't run the controls' animators).
        val video = dialog.requireView().findViewById<PlayerView>(R.id.player_view)!!
        video.setControllerAnimationEnabled(false)
        video.hideController()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(AppStarter.screenText(course).toString(), "Close" in AppStarter.screenText(course))
        video.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(AppStarter.screenText(course).toString(), "Close" in AppStarter.screenText(course))
        repeat(4) { AppStarter.idle() }
        assertFalse(dialog.isAdded)
    }

    @Test fun theFullScreenPlayerClosesAtTheVideosEndWhenAsked() {
        cacheLesson(seconds = 5)
        val intent = Intent(ApplicationProvider.getApplicationContext(), VideoPlayerActivity::class.java)
            .putExtra("video_url", lesson).putExtra("close_on_video_end", true)
        val started = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup()
        val screen = started.get()
        playing { screen.videoPlayerHandler.player }
        assertFalse(screen.isFinishing)
        AppStarter.idle()
        assertTrue(screen.isFinishing)
        started.pause().stop().destroy()
    }

    /** Waits for the player to play: its media loads on a background thread, in real time. */
    private fun playing(player: () -> Player?): Player {
        repeat(400) { if (player()?.isPlaying != true) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) } }
        return player()!!.also { assertTrue(it.isPlaying) }
    }

    /** Writes [seconds] of video into the app's cache under the lesson's address. */
    private fun cacheLesson(seconds: Int) {
        val component = ApplicationProvider.getApplicationContext<TestApp>().generatedComponent() as AppComponent
        // The app opens its cache on a background thread, within a time limit on the main thread's clock, which stands still meanwhile.
        val repository = component.videoCacheRepository.get() as VideoCacheRepository
        var cache: Cache? = null
        MainScope().launch { cache = repository.getCache() }
        repeat(500) { if (cache == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        val file = File.createTempFile("lesson", ".mp4").apply { writeBytes(mp4(seconds)) }
        CacheWriter(CacheDataSource(cache!!, FileDataSource()), DataSpec.Builder().setUri(Uri.fromFile(file)).setKey(lesson).build(), null, null).cache()
    }

    /** An MP4 file of [seconds] of 10 VP8 frames a second, 16 x 16; the frames' bytes are blank. */
    private fun mp4(seconds: Int): ByteArray {
        fun int(vararg values: Int) = ByteBuffer.allocate(4 * values.size).apply { values.forEach { putInt(it) } }.array()
        fun box(type: String, vararg body: ByteArray) = body.fold(int(8 + body.sumOf { it.size }) + type.toByteArray()) { a, b -> a + b }
        val frames = seconds * 10
        val entry = box("vp08", ByteArray(6), byteArrayOf(0, 1), ByteArray(16), byteArrayOf(0, 16, 0, 16), int(0x480000, 0x480000, 0), byteArrayOf(0, 1), ByteArray(32),
            byteArrayOf(0, 0x18, -1, -1), box("vpcC", int(1 shl 24), byteArrayOf(0, 10, 0x80.toByte(), 1, 1, 1, 0, 0)))
        val moov = { chunk: Int ->
            val stbl = box("stbl", box("stsd", int(0, 1), entry), box("stts", int(0, 1, frames, 100)), box("stsc", int(0, 1, 1, frames, 1)),
                box("stsz", int(0, 32, frames)), box("stco", int(0, 1, chunk)))
            val mdia = box("mdia", box("mdhd", int(0, 0, 0, 1000, seconds * 1000), byteArrayOf(0x55, 0xC4.toByte(), 0, 0)),
                box("hdlr", int(0, 0), "vide".toByteArray(), ByteArray(13)), box("minf", stbl))
            box("moov", box("mvhd", int(0, 0, 0, 1000, seconds * 1000, 0x10000), byteArrayOf(1, 0), ByteArray(70), int(2)),
                box("trak", box("tkhd", int(3, 0, 0, 1, 0, seconds * 1000), ByteArray(52), int(16 shl 16, 16 shl 16)), mdia))
        }
        val ftyp = box("ftyp", "isom".toByteArray(), int(0x200), "isommp41".toByteArray())
        return ftyp + moov(ftyp.size + moov(0).size + 8) + box("mdat", ByteArray(32 * frames))
    }
}
