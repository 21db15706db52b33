/*
 * Composable content that fills the width at a fixed height and centres a tap icon above a hint
 * text. The icon vector is built from path commands on first composition and stored in a
 * file-level variable, so later compositions and other instances reuse the same ImageVector. The
 * hint string comes from resources and is styled with the theme's titleMedium.
 */
package app.ui.store

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import app.ui.widget.UiHelpers
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import app.compose.compose
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.foundation.layout.Column
import com.zalvovik.testapp.R

class TapHintContent(val height: Float) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Skips only when the masked flags equal 2 and the composer allows skipping: flags 2 skip,
        // while 3 recompose.
        if (flags and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val sized = modifier.fillMaxWidth(1f).height(height.dp)
            val padding = 16f
            // Padding is applied after the height, so it eats into the fixed box: a height of 200
            // leaves 168 dp of content between 16 dp of top and bottom padding.
            val padded = sized.padding(padding.dp)
            composer.compose {
                Column(padded, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                    // The tap icon is built once and cached
                    var icon = touchAppIcon
                    // The cache is null only before the first build, and it is shared by every
                    // TapHintContent because it lives at file level.
                    if (icon == null) {
                        // The 24-unit viewport matches the 24 dp size, so path coordinates map one
                        // to one onto dp; autoMirror false keeps the icon unflipped in
                        // right-to-left layouts.
                        val builder = ImageVector.Builder("Filled.TouchApp", 24f.dp, 24f.dp, 24f, 24f, autoMirror = false)
                        // Icon tints with the current content colour by default, so this black
                        // fill mainly supplies the shape's coverage.
                        val fill = SolidColor(Color.Black)
                        val path = PathBuilder()
                        path.moveTo(9f, 11.24f)
                        val nodes = path.nodes
                        path.verticalLineTo(7.5f)
                        path.curveTo(9f, 6.12f, 10.12f, 5f, 11.5f, 5f)
                        path.reflectiveCurveTo(14f, 6.12f, 14f, 7.5f)
                        path.verticalLineToRelative(3.74f)
                        path.curveToRelative(1.21f, -0.81f, 2f, -2.18f, 2f, -3.74f)
                        path.curveTo(16f, 5.01f, 13.99f, 3f, 11.5f, 3f)
                        path.reflectiveCurveTo(7f, 5.01f, 7f, 7.5f)
                        path.curveTo(7f, 9.06f, 7.79f, 10.43f, 9f, 11.24f)
                        path.close()
                        // A second subpath starts here: each moveTo begins a shape, and each close
                        // joins it back to its start.
                        path.moveTo(18.84f, 15.87f)
                        path.lineToRelative(-4.54f, -2.26f)
                        path.curveToRelative(-0.17f, -0.07f, -0.35f, -0.11f, -0.54f, -0.11f)
                        path.horizontalLineTo(13f)
                        path.verticalLineToRelative(-6f)
                        path.curveTo(13f, 6.67f, 12.33f, 6f, 11.5f, 6f)
                        path.reflectiveCurveTo(10f, 6.67f, 10f, 7.5f)
                        path.verticalLineToRelative(10.74f)
                        path.curveToRelative(-3.6f, -0.76f, -3.54f, -0.75f, -3.67f, -0.75f)
                        path.curveToRelative(-0.31f, 0f, -0.59f, 0.13f, -0.79f, 0.33f)
                        path.lineToRelative(-0.79f, 0.8f)
                        path.lineToRelative(4.94f, 4.94f)
                        path.curveTo(9.96f, 23.83f, 10.34f, 24f, 10.75f, 24f)
                        path.horizontalLineToRelative(6.79f)
                        path.curveToRelative(0.75f, 0f, 1.33f, -0.55f, 1.44f, -1.28f)
                        path.lineToRelative(0.75f, -5.27f)
                        path.curveToRelative(0.01f, -0.07f, 0.02f, -0.14f, 0.02f, -0.2f)
                        path.curveTo(19.75f, 16.63f, 19.37f, 16.09f, 18.84f, 15.87f)
                        path.close()
                        // All path commands go into one path with a single fill.
                        builder.addPath(nodes, fill = fill)
                        icon = builder.build()
                        touchAppIcon = icon
                    }
                    composer.compose {
                        // The plain Modifier gets only a 16 dp bottom padding, which sets the gap
                        // between the icon and the text.
                        Icon(
                            icon, contentDescription = "tap",
                            modifier = modifier.padding(bottom = padding.dp)
                        )
                    }
                    val text = composer.compose { androidx.compose.ui.res.stringResource(R.string.tap_hint) }
                    val style = MaterialTheme.typography.titleMedium
                    composer.compose { Text(text, textAlign = androidx.compose.ui.text.style.TextAlign.Center, style = style) }
                }
            }
        }
    }
}

// The filled touch-app icon, built once on first use.
private var touchAppIcon: ImageVector? = null
