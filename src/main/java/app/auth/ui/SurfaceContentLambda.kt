/*
 * Draws a configuration label inside a row-scoped slot from two shared states: the data of the
 * Result held by stateFlow, cast to AppConfig, and the string held by textState. Kind 0 centers
 * the label in a Box, and every other kind draws it directly. Both branches read the states during
 * composition, so a change to either state recomposes this content.
 */
package app.auth.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import app.components.ConfigLabelKt
import app.config4.AppConfig
import app.result.Result
import app.result.dataOrNull
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.compose
import androidx.compose.foundation.layout.Box

internal class SurfaceContentLambda(@JvmField val stateFlow: MutableState<*>, @JvmField val textState: MutableState<*>, @JvmField val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when(kind){
            0 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Changed 16 with a skipping composer keeps the previous output; 0 or 17 redraws.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val alignment = Alignment.Center
                    val modifier = Modifier
                    composer.compose {
                        Box(modifier, contentAlignment = alignment) {
                            // The state must hold a Result with data, since a null from dataOrNull
                            // fails the cast to the non-null AppConfig and throws.
                            val model = (stateFlow.value as Result<*>).dataOrNull()
                            ConfigLabelKt.ConfigLabel(model as AppConfig, textState.value as String,
                                modifier.padding(bottom = 6f.dp), false, 0L, null,
                                0L, 0L, null, null, composer, 384, 508)
                        }
                    }
                }
                return Unit
            }
            else -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val model = (stateFlow.value as Result<*>).dataOrNull()
                    ConfigLabelKt.ConfigLabel(model as AppConfig, textState.value as String,
                        Modifier.padding(bottom = 6f.dp), false, 0L,
                        null, 0L, 0L, null, null, composer, 384, 508)
                }
                return Unit
            }
        }
    }
}
