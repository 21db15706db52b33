/*
 * Adapts an optional action into a one-argument callback: kind 0 ignores a Boolean and runs the
 * action, kind 1 reports its numeric result as progress in 0..1, and other kinds make a Modifier
 * clickable.
 */
package app.auth.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

internal class SemanticsLambda(@JvmField val kind: Int, @JvmField val action: (() -> Any?)?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                p1 as Boolean
                action!!.invoke()
                Unit
            }
            1 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                val progress = (action!!.invoke() as Number).toFloat()
                val range = 0.0f..1.0f
                val state = ProgressBarRangeInfo(progress, range)
                semantics.progressBarRangeInfo = state
                Unit
            }
            else -> {
                val conditional = p1 as Modifier
                // Kind 8 asserts that action is non-null when clicked, runs it and discards its
                // result.
                val call = ActionLambda(8, action)
                conditional.clickable(onClick = call as () -> Unit)
            }
        }
    }
}
