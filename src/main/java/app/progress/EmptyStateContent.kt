package app.progress

import androidx.compose.foundation.layout.PaddingValues
import app.compose.compose
import androidx.compose.runtime.Composer
import navigation.NavigationIcon

/**
 * The padding parameter is ignored; only the navigation icon is drawn, which calls the function.
 */
@Suppress("UNCHECKED_CAST")
object EmptyStateContent : (PaddingValues, Function0<*>, Composer, Int) -> Unit {
    override fun invoke(unused1: PaddingValues, unused2: Function0<*>, composer: Composer, mask: Int) {
        // 0x80 with bit 0 clear means the parameters are marked unchanged, so the icon can be
        // skipped while the composer is skipping.
        if ((mask and 0x81) == 0x80 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.compose { NavigationIcon(unused2 as () -> Unit) }
        }
    }
}
