/*
 * Supplies two composable bodies for a three-argument slot as function objects picked by id. Id 0
 * shows the loading label as one ellipsized line, and any other id shows a filled notifications
 * vector icon. Each ignores its first argument and takes the composer from the second and the
 * change mask from the third. The vector is built on its first use and kept in a file-level
 * variable shared by all instances, so later compositions reuse the same ImageVector.
 */
package app.callbacks

import androidx.compose.runtime.Composer

import com.zalvovik.testapp.R
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextOverflow
import app.compose.compose
import androidx.compose.ui.res.stringResource


@Suppress("RedundantLambdaArrow")
class ButtonIconLambda(private val id: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The first argument is never read; only p2 and p3 matter.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (id) {
        0 -> {
            val composer = p2 as Composer
            val changed = p3 as Int

            // Skips only when bit 4 of the mask is set and bit 0 is clear while the composer is
            // skipping. A mask of 16 or 18 skips, while 17 or 0 runs the body.
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.compose {
                    Text(
                        stringResource(R.string.quiz_loading), overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }

            Unit
        }
        else -> {
            val composer = p2 as Composer
            val changed = p3 as Int

            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Build and cache the filled notifications icon on first use
                var notifications = notificationsIcon
                if (notifications == null) {
                    // Size and viewport are both 24, so one path unit maps to one dp. autoMirror
                    // false keeps the shape unflipped in right-to-left layouts.
                    val builder = ImageVector.Builder("Filled.Notifications", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = false)
                    val fill = SolidColor(Color.Black)
                    val path = PathBuilder()
                    // The first closed subpath spans x 10 to 14 and y 20 to 22; the second spans x
                    // 4 to 20 and reaches down to y 19. Each ends with close so its fill is
                    // sealed.
                    path.moveTo(12.0f, 22.0f)
                    path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.horizontalLineToRelative(-4.0f)
                    path.curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                    path.close()
                    path.moveTo(18.0f, 16.0f)
                    path.verticalLineToRelative(-5.0f)
                    path.curveToRelative(0.0f, -3.07f, -1.64f, -5.64f, -4.5f, -6.32f)
                    path.lineTo(13.5f, 4.0f)
                    path.curveToRelative(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f)
                    path.reflectiveCurveToRelative(-1.5f, 0.67f, -1.5f, 1.5f)
                    path.verticalLineToRelative(0.68f)
                    path.curveTo(7.63f, 5.36f, 6.0f, 7.92f, 6.0f, 11.0f)
                    path.verticalLineToRelative(5.0f)
                    path.lineToRelative(-2.0f, 2.0f)
                    path.verticalLineToRelative(1.0f)
                    path.horizontalLineToRelative(16.0f)
                    path.verticalLineToRelative(-1.0f)
                    path.lineToRelative(-2.0f, -2.0f)
                    path.close()
                    // Black is only the stored fill; Icon applies its own tint when drawing.
                    builder.addPath(path.nodes, fill = fill)
                    notifications = builder.build()
                    // Once this is stored, any later call from either instance skips the builder.
                    notificationsIcon = notifications
                }
                // No tint is passed, so Icon uses its default, and the content description is
                // empty.
                composer.compose { Icon(notifications, contentDescription = "") }
            }

            Unit
        }
    }

    companion object {
        @JvmField
        val label = ButtonIconLambda(0)

        @JvmField
        val notificationIcon = ButtonIconLambda(1)
    }
}

// The filled notifications icon, built once on first use.
private var notificationsIcon: ImageVector? = null
