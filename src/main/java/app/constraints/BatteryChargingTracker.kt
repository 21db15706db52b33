package app.constraints

import app.work.WorkLogger

/**
 * Holds only the log tag used by the battery-charging constraint tracker.
 */
internal object BatteryChargingTracker {

    /**
     * TAG for this logger.
     */
    @JvmField
    public val TAG: String = WorkLogger.tagWithPrefix("BatteryChrgTracker")

}
