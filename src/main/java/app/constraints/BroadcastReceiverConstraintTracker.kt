/*
 * Publicly visible object holding only a logging tag built with the library's prefix helper.
 */
package app.constraints

import androidx.work.Logger

public object BroadcastReceiverConstraintTracker {

    /**
     * TAG for this logger
     */
    @JvmField
    public val TAG: String = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr")

}
