package app.core

import android.util.Log

/**
 * A logging context of the attribution code: the writer it logs through, its tag and name, and
 * one extra value.
 */
class MultiHolder(
    @JvmField val primary: Any?,
    @JvmField val errorTag: Any?,
    @JvmField val errorMessage: Any?,
    @JvmField val extra: Any? = null,
) {
    // Level 3 is Log.DEBUG.
    fun logLevelThree(message: String) {
        Log.println(Log.DEBUG, errorTag as String? ?: "", message)
    }
}
