package quiz.ui

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** Material's Filled.Remove (a horizontal bar), which the icon set served here lacks; built on first use. */
val Icons.Filled.Remove: ImageVector
    get() = removeIcon ?: ImageVector.Builder("Filled.Remove", 24f.dp, 24f.dp, 24f, 24f, autoMirror = false).apply {
        path(fill = SolidColor(Color.Black)) {
            moveTo(19f, 13f)
            horizontalLineTo(5f)
            verticalLineToRelative(-2f)
            horizontalLineToRelative(14f)
            close()
        }
    }.build().also { removeIcon = it }

private var removeIcon: ImageVector? = null
