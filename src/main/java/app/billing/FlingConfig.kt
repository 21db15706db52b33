/*
 * Value-style config holding replay, extra buffer and overflow policy. It is equal to another
 * config when all three match, and it produces a MyFlow through createFlow.
 */
package app.billing

class FlingConfig(
    val replay: Int = 300,
    val extraBuffer: Int = 0,
    val overflowPolicy: OverflowPolicy = OverflowPolicies.Default
) : ClassFlowOwner {
    override fun equals(other: Any?): Boolean {
        if (other is FlingConfig) {
            if (other.replay == replay && other.extraBuffer == extraBuffer && other.overflowPolicy == overflowPolicy) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        val start = replay * 31
        // With the defaults, the hash is (policy hash + 9300) * 31, since extraBuffer adds 0.
        return (overflowPolicy.hashCode() + start) * 31 + extraBuffer
    }

    /** Creates a [MyFlow] from this config. */
    override fun createFlow(input: FlowInput): BaseFlow = MyFlow(replay, extraBuffer, overflowPolicy)
}
