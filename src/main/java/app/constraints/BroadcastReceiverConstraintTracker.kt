package app.constraints

import app.work.WorkLogger

/**
 * Holds only the log tag shared by broadcast-receiver based constraint trackers.
 */
public object BroadcastReceiverConstraintTracker {

    /**
     * TAG for this logger
     */
    @JvmField
    public val TAG: String = WorkLogger.tagWithPrefix("BrdcstRcvrCnstrntTrckr")

}
