package app.billing

import app.flow.FlowOps
import app.frame.FramePolicy
import app.result.Result
import app.state.StateFactory
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Runs a frame step on every frame, forever. Whenever the step leaves the
 * amount at zero, waits until the observed value passes the filter again.
 */
class FadeLoop(
    val config: Result<*>,
    val util: FadeOwner,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The amount starts at 1 and is shared with each FadeStep, which can change it during the
        // frame.
        val amount = Ref.FloatRef()
        amount.element = 1f
        while (true) {
            val fade = FadeStep(config, util, amount, scope, 1)
            // a frame policy in the context is rejected
            if (coroutineContext[FramePolicy.Key] != null) {
                throw ClassCastException()
            }
            StateFactory.frameClock(coroutineContext).awaitFrame(fade)

            // At zero the loop suspends until ScaleFilter accepts an observed value, so it does
            // not spin on frames while idle.
            if (amount.element == 0f) {
                FlowOps.awaitMatch(StateFactory.observe(ScaleReader(scope, 0)), ScaleFilter(2, null))
            }
        }
    }
}
