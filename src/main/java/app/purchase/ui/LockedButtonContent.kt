/*
 * Fills a button row with its label. A lock icon and an 8 dp spacer come before the label when the
 * user is not premium and contentResource is non-null. Id 0 selects one string resource for the
 * label and any other id selects a second one; apart from that and the group keys, both branches
 * are identical.
 */
package app.purchase.ui

import androidx.compose.runtime.Composer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.compose
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource

class LockedButtonContent(val isPremiumUser: Boolean, val contentResource: Any?, val id: Int) : (RowScope, Composer, Int) -> Unit
{
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        when (id) {
            0 -> {
                    // Skips only when, in changed, bit 16 is set and bit 1 is clear, and the
                    // composer allows skipping: changed = 16 skips, while 17 or 0 recomposes.
                    if ((changed and 0x11) == 16 && composer.skipping)
                    {
                        composer.skipToGroupEnd()
                    } else {
                        composer.startReplaceGroup(-639013525)
                        // Locked content shows a lock icon before the label
                        if (!isPremiumUser && contentResource != null)
                        {
                            composer.compose { Icon(androidx.compose.ui.res.painterResource(2131231052), contentDescription = "lock") }
                            composer.compose { Spacer(Modifier.width(8f.dp)) }
                        }
                        composer.endReplaceGroup()
                        composer.compose { Text(stringResource(2132017232)) }
                    }
                }
            else -> {
                    // Same skip rule as the id 0 branch; negative ids also land here.
                    if ((changed and 0x11) == 16 && composer.skipping)
                    {
                        composer.skipToGroupEnd()
                    } else {
                        composer.startReplaceGroup(1658001582)
                        if (!isPremiumUser && contentResource != null)
                        {
                            composer.compose { Icon(androidx.compose.ui.res.painterResource(2131231052), contentDescription = "lock") }
                            composer.compose { Spacer(Modifier.width(8f.dp)) }
                        }
                        composer.endReplaceGroup()
                        composer.compose { Text(stringResource(2132017225)) }
                    }
                }
        }
    }
}
