@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer

/** Two-argument callback whose behaviour is selected by [kind]. */
class SwitchBiFunction(
    val kind: Int,
    val captured: Any?,
    val capturedExtra: Any?,
) : (Any?, Any?) -> Any? {
    /**
     * Both secondary constructors only reorder arguments, and the Int named ignored is discarded.
     */
    constructor(captured: Any?, ignored: Int, kind: Int, capturedExtra: Any?) : this(kind, captured, capturedExtra)

    override fun invoke(
        o: Any?,
        o2: Any?,
    ): Any? {
        return when (kind) {
            2 -> {
                val composer = o as Composer
                val flags = updateChangedFlags(1)
                android.support.v4.media.session.b.EmptyState(captured as String, capturedExtra as (Any?) -> Unit, composer, flags)
                Unit
            }
            // The other kinds are constructed nowhere in the tree; they stand in SwitchBiFunctionParts.kt.
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
