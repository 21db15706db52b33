/*
 * Renders a text label inside a row-scoped slot, with an optional leading icon chosen by kind.
 * Kinds 5 and 6 put an icon with 8 dp end padding before the text: kind 5 takes it from a drawable
 * resource, and kind 6 uses a vector built in code and kept in a file-level cache. Every other
 * kind draws the text alone. The text also serves as the icon's content description.
 */
package app.auth.ui

import androidx.compose.runtime.Composer




import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import app.compose.compose

internal class TextLambda(@JvmField val text: String, @JvmField val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0, 1, 2, 3, 4 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skips only when changed masked with 0x11 is 16 and the composer is skipping, so
                // 16 skips while 0 or 17 redraws.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.compose { Text(text) }
                }
                return Unit
            }
            5 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.compose {
                        Icon(
                            painterResource(2131231108), contentDescription = text,
                            modifier = Modifier.padding(end = 8f.dp)
                        )
                    }
                    composer.compose { Text(text) }
                }
                return Unit
            }
            6 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // builds the email icon once and caches it
                    val emailIcon = cachedEmailIcon ?: run {
                        // The vector is 24 dp square with a 24 by 24 viewport, so path coordinates
                        // map one to one onto dp.
                        val generateBuilder = ImageVector.Builder("Filled.Email", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = false)
                        val black = DefaultFillType
                        val path = SolidColor(Color.Black)
                        val parseText = PathBuilder()
                        // The first subpath outlines a rectangle from (2,4) to (22,20) with
                        // corners rounded by about 2 units; for example, the first curve runs from
                        // (4,4) to (2.01,6).
                        parseText.moveTo(20.0f, 4.0f)
                        parseText.lineTo(4.0f, 4.0f)
                        parseText.curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                        parseText.lineTo(2.0f, 18.0f)
                        parseText.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        parseText.horizontalLineToRelative(16.0f)
                        parseText.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        parseText.lineTo(22.0f, 6.0f)
                        parseText.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        parseText.close()
                        // The second subpath traces a band from (20,8) down to (12,13) and on to
                        // (4,8), up to (4,6), through (12,11) to (20,6), then 2 units down to
                        // close at (20,8).
                        parseText.moveTo(20.0f, 8.0f)
                        parseText.lineToRelative(-8.0f, 5.0f)
                        parseText.lineToRelative(-8.0f, -5.0f)
                        parseText.lineTo(4.0f, 6.0f)
                        parseText.lineToRelative(8.0f, 5.0f)
                        parseText.lineToRelative(8.0f, -5.0f)
                        parseText.verticalLineToRelative(2.0f)
                        parseText.close()
                        // Both subpaths go into one path filled with solid black.
                        generateBuilder.addPath(parseText.nodes, fill = path)
                        // The vector is stored in the file-level variable, so every TextLambda
                        // instance shares it, not just this one.
                        generateBuilder.build().also { cachedEmailIcon = it }
                    }
                    composer.compose {
                        Icon(
                            emailIcon, contentDescription = text, modifier = Modifier.padding(end = 8f.dp)
                        )
                    }
                    composer.compose { Text(text) }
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
                    composer.compose { Text(text) }
                }
                return Unit
            }
        }
    }
}

// The filled email icon, built once on first use.
private var cachedEmailIcon: ImageVector? = null
