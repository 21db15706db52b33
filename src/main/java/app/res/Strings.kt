package app.res

import androidx.compose.runtime.Composer
import app.compose.compose

/** String resources read through an explicit composer. */
object Strings {
    fun stringResource(id: Int, composer: Composer): String =
        composer.compose { androidx.compose.ui.res.stringResource(id) }
}
