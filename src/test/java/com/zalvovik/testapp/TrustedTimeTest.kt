package com.zalvovik.testapp

import androidx.preference.Preference
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import app.config3.PreferenceStore
import app.di.AppComponent
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.Date
import kotlin.concurrent.thread
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Premium and an important message last until the trusted time passes their end: the time server's when one answers. */
@RunWith(RobolectricTestRunner::class)
class TrustedTimeTest {
    @Test fun theTimeServerSaysThePremiumAndTheMessageHaveRunOut() {
        val (signOpens, message) = withPremiumAndAMessageForAnHour()
        assertFalse(signOpens)
        assertNull(message)
    }

    companion object {
        private lateinit var server: TimeServer

        @BeforeClass @JvmStatic fun startTheTimeServer() { server = TimeServer(2 * 3600_000L) }

        @AfterClass @JvmStatic fun stopTheTimeServer() = server.close()
    }
}

/**
 * An SNTP server on this machine whose clock is [aheadMs] ahead of the device's, named by the setting that the app reads
 * as it starts. Once it has answered, the app's time runs with Robolectric's clock.
 */
class TimeServer(aheadMs: Long) : AutoCloseable {
    private val socket = DatagramSocket(0, InetAddress.getLoopbackAddress())

    init {
        thread(isDaemon = true) {
            runCatching {
                while (true) {
                    val request = DatagramPacket(ByteArray(48), 48).also(socket::receive)
                    val reply = ByteArray(48).apply { this[0] = 0x24 } // version 4, server mode
                    val ms = System.currentTimeMillis() + aheadMs
                    val seconds = ms / 1000 + 2208988800L
                    val fraction = (ms % 1000) * 0x100000000L / 1000
                    for (at in listOf(32, 40)) for (i in 0 until 4) {
                        reply[at + i] = (seconds shr (24 - 8 * i)).toByte()
                        reply[at + 4 + i] = (fraction shr (24 - 8 * i)).toByte()
                    }
                    socket.send(DatagramPacket(reply, 48, request.socketAddress))
                }
            }
        }
        System.setProperty("kronos.ntp.server", "127.0.0.1:${socket.localPort}")
    }

    override fun close() {
        System.clearProperty("kronos.ntp.server")
        socket.close()
    }
}

/** With no time server answering, the device's time counts. */
@RunWith(RobolectricTestRunner::class)
class NoTimeServerTest {
    @Test fun withoutAnAnswerTheDeviceTimeCounts() {
        val (signOpens, message) = withPremiumAndAMessageForAnHour()
        assertTrue(signOpens)
        assertEquals("Exam centres closed", message)
    }

    companion object {
        @BeforeClass @JvmStatic fun pointAtAClosedPort() {
            val closed = DatagramSocket(0, InetAddress.getLoopbackAddress()).use { it.localPort }
            System.setProperty("kronos.ntp.server", "127.0.0.1:$closed")
        }

        @AfterClass @JvmStatic fun forgetIt() { System.clearProperty("kronos.ntp.server") }
    }
}

/**
 * A user whose premium runs out in an hour opens the signs list, and the settings show the important message that runs
 * out in an hour: whether a locked sign opens, and the settings' message title.
 */
private fun withPremiumAndAMessageForAnHour(): Pair<Boolean, CharSequence?> {
    val message = FirebaseFirestore.getInstance().collection("importantMessage").document("closed")
    message.set(mapOf("title" to "Exam centres closed", "body" to "Tests resume tomorrow.", "expirationDate" to Timestamp(Date(System.currentTimeMillis() + 3600_000L))))
    try {
        val main = AppStarter.startToMain()
        val store = (ApplicationProvider.getApplicationContext<TestApp>().generatedComponent() as AppComponent).appDataRepository.get() as PreferenceStore
        runBlocking { store.putEntry("b", Clock.System.now() + 1.hours) }
        AppStarter.home(main).viewDataBinding.signsContainer.performClick()
        val signs = AppStarter.follow(main)
        AppStarter.click(signs, "Roundabout ahead")
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.settingsFragment
        AppStarter.idle()
        val settings = AppStarter.settings(main)
        return ("• Learn the road signs" !in AppStarter.screenText(signs)) to settings.findPreference<Preference>("alert_message")!!.title
    } finally {
        message.delete()
    }
}
