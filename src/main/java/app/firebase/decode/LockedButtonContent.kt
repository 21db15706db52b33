/*
 * Draws the inside of a row-scoped button as a composable lambda whose untyped arguments are cast
 * to RowScope, Composer and an Int flag word. Only variant 0 draws anything. When isUnlocked is
 * true it shows a 24 dp progress spinner in the onSecondaryContainer color. Otherwise it shows the
 * awaiting-evaluation string. Each branch sits in its own replace group.
 */
package app.firebase.decode

import com.zalvovik.testapp.R
import androidx.compose.runtime.Composer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.compose
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.res.stringResource

/**
 * 按钮内容与修饰符的几种变体，由 variant 选择
 */
class LockedButtonContent(
    private val variant: Int,
    private val isUnlocked: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The arguments are untyped, so the branch casts them itself (variants 1 to 4 are in
     * LockedButtonContentParts).
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // The body runs unless the flag bits under mask 17 equal exactly 16 while the
                // composer is skipping; in that case skipToGroupEnd keeps the earlier output.
                if ((flags and 17) != 16 || !composer.skipping) {
                    if (isUnlocked) {
                        composer.startReplaceGroup(2013101381)
                        val color = composer.compose { MaterialTheme.colorScheme }.onSecondaryContainer
                        composer.compose {
                            CircularProgressIndicator(
                                Modifier.size(24f.dp), color = color, strokeWidth = 2f.dp
                            )
                        }
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(2013390921)
                        val str = composer.compose { stringResource(R.string.quiz_qna_submitted_feedback_awaiting_evaluation) }
                        composer.compose { Text(str) }
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
        // Any variant other than 0 falls through here and emits nothing.
        return Unit
    }
}
