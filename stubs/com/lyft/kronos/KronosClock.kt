// Stand-in for the NTP client: a clock that asks an SNTP server for the time and falls back to
// the device clock while it has no answer.
package com.lyft.kronos

interface KronosClock {
    // Starts one sync on a background thread unless one is running.
    fun syncInBackground()

    // The network time, or null before any server answered.
    fun getCurrentNtpTimeMs(): Long?

    fun getCurrentTimeMs(): Long
}
