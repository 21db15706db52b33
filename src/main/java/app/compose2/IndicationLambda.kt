/*
 * Composable callable whose invoke returns SkipLambda.createIndication(7, null) whatever index i
 * holds, so the two shared companion instances produce the same call.
 */
package app.compose2

import androidx.compose.runtime.Composable
import app.billing.IndicationInstance
import app.billing.ScopeReceiver
import app.billing.SkipLambda

class IndicationLambda(
    val i: Int
) {
    @Composable
    operator fun invoke(scope: ScopeReceiver): IndicationInstance {
        return when(i) {
            0 -> SkipLambda.createIndication(7, null)
            else -> SkipLambda.createIndication(7, null)
        }
    }
    companion object {
        val DEFAULT_INDICATION = IndicationLambda(0)
        val ALTERNATE_INDICATION = IndicationLambda(1)
    }
}
