/*
 * Supplies three fixed composables chosen by kind: a placeholder row shown while results load, a
 * title string, and a back-arrow icon with a content description. Each branch checks the change
 * mask and the composer. When skipping is allowed it skips its group; otherwise it emits its
 * content through compose. The companion holds one shared instance for each kind.
 * ResultsAnimatedContent repeats PLACEHOLDER_ROW once for each slot while results are loading.
 */
package app.progress

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.modifiers.loadingPlaceholder
import app.compose.compose

class ResultsRowFactory(private val kind: Int) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, mask: Int) {
        when (kind) {
            // Skips only when bit 0x2 is set, bit 0x1 is clear and the composer may skip. For
            // example, mask 2 skips and mask 3 redraws.
            0 -> if ((mask and 0x3) == 0x2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else composer.compose {
                // Fixed sample texts, each passed through loadingPlaceholder(true), form a left
                // column of two lines at 25% and 40% of the available width. A percentage sits at
                // the far right, because of SpaceBetween.
                Row(
                    modifier = Modifier.padding(16.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column {
                        Text(
                            "Title",
                            modifier = Modifier
                                .padding(bottom = 4.dp)
                                .fillMaxWidth(0.25f)
                                .loadingPlaceholder(true),
                            style = MaterialTheme.typography.labelMedium
                        )
                        Text(
                            "Time",
                            modifier = Modifier.fillMaxWidth(0.4f).loadingPlaceholder(true),
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    Text(
                        "99%",
                        modifier = Modifier.loadingPlaceholder(true),
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
            1 -> if ((mask and 0x3) == 0x2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else composer.compose {
                Text(text = stringResource(2132017849))
            }
            else -> if ((mask and 0x3) == 0x2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else composer.compose {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = stringResource(2132017201)
                )
            }
        }
    }

    /**
     * Kind 2 reaches the else branch, as does any value other than 0 or 1, so it draws the back
     * icon.
     */
    companion object {
        @JvmField
        val PLACEHOLDER_ROW = ResultsRowFactory(0)

        @JvmField
        val TITLE = ResultsRowFactory(1)

        @JvmField
        val BACK_ICON = ResultsRowFactory(2)
    }
}
