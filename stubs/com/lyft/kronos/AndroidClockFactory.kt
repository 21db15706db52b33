// Stand-in for the NTP client: makes the SNTP clock. The server is named by the system property
// `kronos.ntp.server` ("host" or "host:port"; default 127.0.0.1, port 123).
package com.lyft.kronos

import android.content.Context

object AndroidClockFactory {
    @JvmStatic
    fun createKronosClock(context: Context): KronosClock {
        val server = System.getProperty("kronos.ntp.server")?.takeIf { it.isNotBlank() } ?: "127.0.0.1"
        val host = server.substringBefore(':')
        val port = server.substringAfter(':', "123").toInt()
        return SntpClock(host, port)
    }
}
