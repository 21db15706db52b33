package app.constraints

import androidx.work.Logger

/**
 * Holds only the log tag used by the base constraint tracker.
 */
internal object ConstraintTracker {

    /**
     * TAG for this logger
     */
    @JvmField
    public val TAG: String = Logger.tagWithPrefix("ConstraintTracker")

}
