/*
 * When executed, this operation takes the holder's extra object as a NodeLifecycleCallback and
 * notifies it of a lifecycle event.
 */
package compose.nodes

import app.core.MultiHolder
import composition.OperationContext
import runtime.NodeLifecycleCallback
import runtime.SubHolder
import tree.TreeApplier

public class NodeLifecycleDispatcher : ParameterOp(0, 0) {
    /**
     * The cast throws if appHolder.extra is not a NodeLifecycleCallback, and the other arguments
     * are ignored.
     */
    override fun execute(
        applier: TreeApplier,
        appHolder: MultiHolder,
        subHolder: SubHolder,
        composePageHolder: OperationContext
    ) {
        (appHolder.extra as NodeLifecycleCallback).onLifecycleEvent()
    }

    public companion object {
        /**
         * This shared instance works because the operation holds no state beyond its fixed zero
         * indices.
         */
        @JvmField
        public val DEFAULT: NodeLifecycleDispatcher = NodeLifecycleDispatcher()
    }
}
