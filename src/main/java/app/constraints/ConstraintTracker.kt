package app.constraints

import app.work.WorkLogger

/**
 * Holds only the log tag used by the base constraint tracker.
 */
internal object ConstraintTracker {

    /**
     * TAG for this logger
     */
    @JvmField
    public val TAG: String = WorkLogger.tagWithPrefix("ConstraintTracker")

}
