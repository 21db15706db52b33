package app.constraints

import app.work.WorkLogger

/**
 * Holds only the log tag used by the storage-not-low constraint tracker.
 */
public object StorageNotLowTracker {

    /**
     * TAG for this logger.
     */
    @JvmField
    public val TAG: String = WorkLogger.tagWithPrefix("StorageNotLowTracker")

}
