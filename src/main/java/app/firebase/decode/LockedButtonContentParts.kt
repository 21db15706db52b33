// Variants 1 to 4 of LockedButtonContent (a placeholder modifier and the locked labels): nothing
// built constructs them (the only caller of variant 4 is ComposeBuilder kind 2, which stands in the
// left-out app/auth/ui/ComposeBuilderParts.kt).
// Moved here verbatim, kept out of the build.
package app.firebase.decode

import com.zalvovik.testapp.R
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.fade
import androidx.compose.runtime.Composer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.compose
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.ui.res.stringResource

/**
 * Button contents and a placeholder modifier chosen by [variant]; every variant reads [isUnlocked]
 * to pick what it draws.
 */
class LockedButtonContentParts {
    /**
     * Variant 1 is called with a Modifier and returns a new one; the other variants are row-scoped
     * composable lambdas and return Unit. p2 is always the Composer and p3 the changed flags.
     */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            1 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                // The outer group wraps the whole modifier build; the inner one covers only the
                // read of the placeholder color.
                composer.startReplaceGroup(1200433356)
                composer.startReplaceGroup(-1729746752)
                // The placeholder fill is onSurface at 10% alpha, faded against a surface
                // highlight at 50% alpha with the library's default fade spec.
                val intColor = (composer.compose { MaterialTheme.colorScheme }.onSurface).copy(alpha = 0.1f)
                composer.endReplaceGroup()
                val shape = composer.compose { MaterialTheme.shapes }.small
                val highlightColor = (composer.compose { MaterialTheme.colorScheme }.surface).copy(alpha = 0.5f)
                val value = com.google.accompanist.placeholder.PlaceholderDefaults.fadeAnimationSpec
                val highlight = com.google.accompanist.placeholder.PlaceholderHighlight.fade(highlightColor, value)
                // By the library's signature, the first argument is visibility, so the placeholder
                // covers the element while isUnlocked is true.
                val mod = modifier.placeholder(isUnlocked, intColor, shape, highlight)
                composer.endReplaceGroup()
                return mod
            }
            2 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // Skips only when, under mask 17, the flags equal 16 (no forced recomposition) and
                // the composer is skipping.
                if ((flags and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-345347364)
                    // A locked button leads with a lock icon and an 8 dp gap; the label text shows
                    // in both states.
                    if (!isUnlocked) {
                        val painter = h8.b.e0(2131231052, 6, composer)
                        composer.compose { Icon(painter, contentDescription = "lock") }
                        composer.compose { Spacer(Modifier.width(8f.dp)) }
                    }
                    composer.endReplaceGroup()
                    val strLock = composer.compose { stringResource(2132017232) }
                    composer.compose { Text(strLock) }
                }
                return Unit
            }
            3 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1169109790)
                    // Same layout as variant 2; only the group key and the label's string id
                    // differ.
                    if (!isUnlocked) {
                        val painter = h8.b.e0(2131231052, 6, composer)
                        composer.compose { Icon(painter, contentDescription = "lock") }
                        composer.compose { Spacer(Modifier.width(8f.dp)) }
                    }
                    composer.endReplaceGroup()
                    val strLock = composer.compose { stringResource(2132017225) }
                    composer.compose { Text(strLock) }
                }
                return Unit
            }
            else -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // The skip test is inverted here: the body runs unless the masked flags equal 16
                // while the composer is skipping.
                if ((flags and 17) != 16 || !composer.skipping) {
                    // Unlocked shows an icon described by the web URL title string; locked shows
                    // the lock icon. Each branch has its own replace group, and both continue with
                    // the gap and the label.
                    if (isUnlocked) {
                        composer.startReplaceGroup(1594004730)
                        composer.compose {
                            Icon(
                                H8.u0_2.r(),
                                contentDescription = stringResource(R.string.resources_web_url_title)
                            )
                        }
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1594129164)
                        composer.compose {
                            Icon(
                                h8.b.e0(2131231052, 6, composer), contentDescription = "lock"
                            )
                        }
                        composer.endReplaceGroup()
                    }
                    composer.compose { Spacer(Modifier.width(8f.dp)) }
                    // The label reads the same web URL title used as the unlocked icon's
                    // description, whatever the lock state.
                    val strUnlock = composer.compose { stringResource(R.string.resources_web_url_title) }
                    composer.compose { Text(strUnlock) }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
