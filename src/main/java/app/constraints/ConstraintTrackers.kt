package app.constraints

import android.content.Context

import app.executor.TaskExecutor
import app.tracking.StateTracker

/**
 * Holds the constraint trackers, each created with the application context.
 */
public class ConstraintTrackers(
    public val context: Context,
    taskExecutor: TaskExecutor
) {
    public val batteryChrgTracker: StateTracker

    public val batteryNotLowTracker: SystemStateTracker

    public val networkStateTracker: StateTracker

    public val storageNotLowTracker: StateTracker

    /**
     * All trackers get the application context, so none of them holds on to an activity or other
     * short-lived context.
     */
    init {
        // The last argument selects which system state the tracker follows.
        batteryChrgTracker = SystemStateTracker(context.applicationContext, taskExecutor, 0)
        // Typed as SystemStateTracker rather than StateTracker, so callers can reach its specific
        // members.
        batteryNotLowTracker = SystemStateTracker(context.applicationContext, taskExecutor, 1)
        networkStateTracker = NetworkTracker(context.applicationContext, taskExecutor)
        storageNotLowTracker = SystemStateTracker(context.applicationContext, taskExecutor, 2)
    }

}
