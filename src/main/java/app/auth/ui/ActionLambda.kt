package app.auth.ui

import androidx.core.math.MathUtils

/**
 * Invokes [action]. Kinds 3 and 4 return its numeric result clamped to 0..1;
 * kinds 7, 9 and 10 skip a null [action].
 */
internal class ActionLambda(@JvmField val kind: Int, @JvmField val action: (() -> Any?)?) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // Throws if action is null or returns a non-number; results below 0 become 0 and above
            // 1 become 1, e.g. 1.4 gives 1.0.
            3, 4 -> MathUtils.clamp((action!!.invoke() as Number).toFloat(), 0.0f, 1.0f)
            7, 9, 10 -> {
                // Only these kinds tolerate a null action; every other kind fails on null.
                action?.invoke()
                Unit
            }
            8 -> {
                action!!.invoke()
                Unit
            }
            else -> {
                action!!.invoke()
                Unit
            }
        }
    }
}
