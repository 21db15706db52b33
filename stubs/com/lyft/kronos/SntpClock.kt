// Stand-in for the NTP client: a plain SNTP (RFC 4330) client. One request per sync; the answer's
// offset from the device's elapsed time is kept, and with no answer in time the clock stays
// unsynced.
package com.lyft.kronos

import android.os.SystemClock
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicBoolean

internal class SntpClock(private val host: String, private val port: Int) : KronosClock {
    private val syncing = AtomicBoolean(false)

    // Network time at the moment given by the elapsed-time clock, once a server answered.
    @Volatile private var synced: Pair<Long, Long>? = null

    override fun syncInBackground() {
        if (!syncing.compareAndSet(false, true)) return
        Thread({
            try {
                sync()
            } finally {
                syncing.set(false)
            }
        }, "sntp-sync").apply { isDaemon = true }.start()
    }

    override fun getCurrentNtpTimeMs(): Long? =
        synced?.let { (ntpMs, elapsedMs) -> ntpMs + (SystemClock.elapsedRealtime() - elapsedMs) }

    override fun getCurrentTimeMs(): Long = getCurrentNtpTimeMs() ?: System.currentTimeMillis()

    // True when the server answered; any failure or timeout leaves the clock as it was.
    fun sync(): Boolean = try {
        DatagramSocket().use { socket ->
            socket.soTimeout = TIMEOUT_MS
            val buffer = ByteArray(48)
            buffer[0] = 0x1B // version 3, client mode
            val sentAt = System.currentTimeMillis()
            val sentElapsed = SystemClock.elapsedRealtime()
            writeTimestamp(buffer, 40, sentAt)
            socket.send(DatagramPacket(buffer, buffer.size, InetAddress.getByName(host), port))
            val reply = DatagramPacket(ByteArray(48), 48)
            socket.receive(reply)
            val receivedElapsed = SystemClock.elapsedRealtime()
            val receivedAt = sentAt + (receivedElapsed - sentElapsed)
            val data = reply.data
            val mode = data[0].toInt() and 0x7
            require(mode == 4 || mode == 5) { "not a server reply" }
            val serverReceived = readTimestamp(data, 32)
            val serverSent = readTimestamp(data, 40)
            val offset = ((serverReceived - sentAt) + (serverSent - receivedAt)) / 2
            synced = (receivedAt + offset) to receivedElapsed
            true
        }
    } catch (e: Exception) {
        false
    }

    private fun readTimestamp(b: ByteArray, offset: Int): Long {
        val seconds = readUInt32(b, offset)
        val fraction = readUInt32(b, offset + 4)
        return (seconds - OFFSET_1900_TO_1970) * 1000 + fraction * 1000 / 0x100000000L
    }

    private fun readUInt32(b: ByteArray, offset: Int): Long =
        (0 until 4).fold(0L) { acc, i -> (acc shl 8) or (b[offset + i].toLong() and 0xFF) }

    private fun writeTimestamp(b: ByteArray, offset: Int, timeMs: Long) {
        val seconds = timeMs / 1000 + OFFSET_1900_TO_1970
        val fraction = (timeMs % 1000) * 0x100000000L / 1000
        for (i in 0 until 4) {
            b[offset + i] = (seconds shr (24 - 8 * i)).toByte()
            b[offset + 4 + i] = (fraction shr (24 - 8 * i)).toByte()
        }
    }

    private companion object {
        const val TIMEOUT_MS = 2000
        const val OFFSET_1900_TO_1970 = 2208988800L
    }
}
