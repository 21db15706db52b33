package app.support

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import app.compose.compose

/** Painter helpers for code that holds its Composer explicitly. */
object PainterUtils {
    /** The drawable [id] as a painter, read through [composer]. */
    fun painterResource(id: Int, changed: Int, composer: Composer): Painter =
        composer.compose { androidx.compose.ui.res.painterResource(id) }
}
