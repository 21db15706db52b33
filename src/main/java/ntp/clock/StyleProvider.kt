/*
 * One callable whose behavior depends on kind. Kind 0 maps a snapshot result to the debounce to
 * apply, kind 1 paints a modifier's background with the stored color, and any other kind turns an
 * Annotation into a SpanStyle with that color and a fixed size and baseline shift.
 */
package ntp.clock

import android.text.Annotation
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.unit.sp
import app.result.Result
import app.result.Success
import com.google.firebase.firestore.DocumentSnapshot
import kotlin.time.Duration

class StyleProvider(
    private val kind: Int,
    private val color: Long,
    private val debounce: Duration = Duration.ZERO,
) : (Any) -> Any? {
    override operator fun invoke(p1: Any): Any? {
        return when (kind) {
            0 -> {
                // This throws ClassCastException unless kind 0 gets a Result, and a Success must
                // hold a DocumentSnapshot.
                val snapshotFlowResource = p1 as Result<*>
                // The debounce only applies to snapshots served from the cache
                if (snapshotFlowResource is Success<*> &&
                    (snapshotFlowResource.value as DocumentSnapshot).metadata.isFromCache
                ) {
                    debounce
                } else {
                    Duration.ZERO
                }
            }

            // The Long's bits are reused unchanged as Color's packed ULong value.
            1 -> {
                (p1 as Modifier).background(Color(color.toULong()), RectangleShape)
            }

            else -> {
                // Input that is not an Annotation yields null rather than a style.
                if (p1 !is Annotation) return null
                SpanStyle(
                    color = Color(color.toULong()),
                    fontSize = 1.5.sp,
                    baselineShift = BaselineShift(-0.12f),
                )
            }
        }
    }
}
