/*
 * Holds only a logging tag, built with the library's prefix helper.
 */
package app.constraints

import androidx.work.Logger

internal object BatteryNotLowTracker {

    /**
     * TAG for this logger
     */
    @JvmField
    public val TAG: String = Logger.tagWithPrefix("BatteryNotLowTracker")

}
