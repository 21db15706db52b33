package app.progress

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import navigation.NavigationIcon

/**
 * The padding and function parameters are ignored; only the navigation icon is drawn.
 */
object EmptyStateContent : (PaddingValues, Function0<*>, Composer, Int) -> Unit {
    @Composable
    override fun invoke(unused1: PaddingValues, unused2: Function0<*>, composer: Composer, mask: Int) {
        // 0x80 with bit 0 clear means the parameters are marked unchanged, so the icon can be
        // skipped while the composer is skipping.
        if ((mask and 0x81) == 0x80 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            NavigationIcon()
        }
    }
}
